/*
 * Shows two captain statistics counts, the number of in-transit shipments and the number of free
 * drivers. Both come from one GET request keyed by the logged-in user's id. The request runs once
 * when the view is initialised and again on every pull-to-refresh or load-more gesture. Every
 * outcome of the request ends the refresh layout's loading state. The two buttons open the captain
 * order list screen and the free-driver screen.
 */
package com.belteno.freight.carcaptain.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.carcaptain.activity.CaptainOrderListActivity;
import com.belteno.freight.carcaptain.activity.FreeDriverActivity;

import app.base.BaseFragment;

import app.net.http.JsonCallback;

import app.common.DataMap;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.model.QueryMsg;
import http.utils.Constant;

import view.MySmartRefreshLayout;

public class RealDataFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Returns false because this fragment declares no event-bus subscriber method.
     */
    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @BindView(R.id.tv_tab)
    public TextView tvTab;
    @BindView(R.id.tv_online_title)
    public TextView tvOnlineTitle;
    @BindView(R.id.tv_online_num)
    public TextView tvOnlineNum;
    @BindView(R.id.tv_online_button)
    public TextView tvOnlineButton;
    @BindView(R.id.tv_tab_statistics)
    public TextView tvTabStatistics;
    @BindView(R.id.tv_statistics_title)
    public TextView tvStatisticsTitle;
    @BindView(R.id.tv_statistics_num)
    public TextView tvStatisticsNum;
    @BindView(R.id.tv_statistics_button)
    public TextView tvStatisticsButton;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;
    @Override
    public void initView() {
        loadStatistics();

    }
    @Override
    public void initListeners() {
        super.initListeners();
        // Refresh and load-more both rerun the same single request and ignore the mStart page
        // value, because the statistics come back as one object rather than as pages.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int mStart) {
                loadStatistics();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int mStart) {
                loadStatistics();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_data;
    }



    @Override
    @OnClick({R.id.tv_online_button,R.id.tv_statistics_button})
    public void onClick(View v) {
        // Only the two ids listed in @OnClick reach here; any other id falls through the switch
        // and does nothing.
        switch (v.getId()){
            case R.id.tv_online_button:
                CaptainOrderListActivity.start(getActivity());
                break;
            case R.id.tv_statistics_button:
                FreeDriverActivity.start(getActivity());
                break;
        }
    }
    public final void loadStatistics(){

        HttpParams params = new HttpParams();
        params.put("captainUserId", Constant.mPreManager.getUserId(), new boolean[0]);

        com.lzy.okgo.OkGo.<QueryMsg<DataMap<String, Object>>>get("https://www.logistics-app.example/user/v1/tmsCaptain/captainStatistics")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        // A null data object leaves both counts showing whatever text they held
                        // before.
                        DataMap<String, Object> dataList = response.body().getData();
                        if (dataList != null) {
                            // Each count becomes text by concatenating it onto an empty string.
                            tvOnlineNum.setText(""+dataList.getInteger("onTheWayShippingCount"));
                            tvStatisticsNum.setText(""+dataList.getInteger("freeUserCount"));
                        }

                        // finishLoading is called on success, on failure and on error, so the
                        // refresh indicator is stopped whatever the outcome.
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // super runs first so the base callback's own failure handling still
                        // happens before the layout is released.
                        super.onFail(code, msg);
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onError(String exceptionMessage) {
                        super.onError(exceptionMessage);
                        mRefreshLayout.finishLoading();
                    }
                });

    }
}
