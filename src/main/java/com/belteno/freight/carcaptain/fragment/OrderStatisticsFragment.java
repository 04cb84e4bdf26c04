/*
 * Shows shipment counts and amounts for the signed-in user, taken from one statistics request.
 * initView loads the numbers once. Pull-to-refresh and load-more both send the same request again
 * and ignore the page number, since this screen has no paging. Every outcome of that request stops
 * the loading indicator. Four of the bound text views are filled from the response; the other
 * bound views are not written here.
 */
package com.belteno.freight.carcaptain.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;

import butterknife.BindView;

import com.belteno.freight.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.common.DataMap;

import http.model.QueryMsg;
import http.utils.Constant;

import app.net.http.JsonCallback;

import view.MySmartRefreshLayout;

public class OrderStatisticsFragment extends BaseFragment {

    @BindView(R.id.tv_tab)
    public TextView tvTab;

    @BindView(R.id.tv_place_title)
    public TextView tvPlaceTitle;

    @BindView(R.id.tv_place_num)
    public TextView tvPlaceNum;

    @BindView(R.id.tv_success_title)
    public TextView tvSuccessTitle;

    @BindView(R.id.tv_success_num)
    public TextView tvSuccessNum;

    @BindView(R.id.tv_tab_statistics)
    public TextView tvTabStatistics;

    @BindView(R.id.htv_should_price)
    public TextView htvShouldPrice;

    @BindView(R.id.tv_should_price)
    public TextView tvShouldPrice;

    @BindView(R.id.ll_data_top)
    public LinearLayout llDataTop;

    @BindView(R.id.htv_wait_price)
    public TextView htvWaitPrice;

    @BindView(R.id.tv_wait_price)
    public TextView tvWaitPrice;

    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout; //SmartRefreshLayout

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_statist;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // The numbers are fetched once when the view is built; after that, only the refresh
        // layout's callbacks fetch them again.
        loadStatistics();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Both callbacks reload the whole statistics set, so a load-more gesture behaves like a
        // refresh.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
                refreshStatistics(OrderStatisticsFragment.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int pageNum) {
                refreshStatistics(OrderStatisticsFragment.this);
            }
        });
    }

    public final void loadStatistics() {
        String URL = "https://www.logistics-app.example/user/v1/tmsCaptain/captainStatistics";
        HttpParams params = new HttpParams();
        // The only parameter is the stored user id, sent as captainUserId.
        params.put("captainUserId", Constant.mPreManager.getUserId(), new boolean[0]);

        OkGo.<QueryMsg<DataMap<String, Object>>>get(URL).params(params).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onError(String message) {
                super.onError(message);
                mRefreshLayout.finishLoading();
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                mRefreshLayout.finishLoading();
            }

            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                // When data is null, the text views keep their previous values, but the indicator
                // below is still stopped.
                DataMap<String, Object> info = response.body().data;
                if (info != null) {
                    // Concatenating with an empty string makes a CharSequence; without it, an
                    // Integer would unbox and go to setText(int), which treats the number as a
                    // resource id.
                    tvPlaceNum.setText("" + info.getInteger("shippingCount"));
                    tvSuccessNum.setText("" + info.getInteger("endShippingCount"));
                    tvShouldPrice.setText(info.getDoubleDecimalString("settledShippingAmount"));
                    tvWaitPrice.setText(info.getDoubleDecimalString("withdrawnAmount"));
                }
                // The indicator is stopped after the text views are updated, whether or not data
                // was present.
                mRefreshLayout.finishLoading();
            }
        });
    }

    /**
     * Static entry point that the refresh listener uses to reach loadStatistics.
     */
    public static void refreshStatistics(OrderStatisticsFragment orderStatisticsFragment) {
        orderStatisticsFragment.loadStatistics();
    }
}
