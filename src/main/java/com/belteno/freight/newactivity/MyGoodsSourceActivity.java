/*
 * Shows a paged list of freight orders from a server, filtered by a goods-name search and by load
 * and unload places chosen in a two-level province and city picker. The refresh layout supplies
 * page numbers to loadGoodsList. A resume, a search, or a picker choice each marks a refresh and
 * reloads the start page with the current filters; a pull-down refresh first clears all three
 * filters. The adapter's grab and phone actions pass the same chain of checks: identity and real
 * name, then car, then a signed agreement. Each failed check shows a dialog that leads to the
 * screen for that step.
 */
package com.belteno.freight.newactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.activity.AttestationCarActivity;
import com.belteno.freight.activity.AttestationIdActivity;
import com.belteno.freight.activity.CommWebViewActivity;
import com.belteno.freight.activity.OrderDetailActivity;
import com.belteno.freight.adapter.GoodsAdapter;
import com.belteno.freight.bean.AddressBean;
import com.belteno.freight.uitl.CityDataUtil;
import com.belteno.freight.uitl.ReturnUtil;

import app.common.DataMap;

import decoration.DividerItemDecoration;

import app.base.ToolbarBaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import app.net.http.LoadingCallback;

import app.ui.ViewHelper;

import view.MySmartRefreshLayout;
import view.SearchEditext;
import view.dialog.DisplayedDialog;
import view.dialog.TitleImageDialog;

public class MyGoodsSourceActivity extends ToolbarBaseActivity {

    @BindView(R.id.et_search)
    public SearchEditext searchEditext;
    @BindView(R.id.tv_frome)
    public TextView tvFrome;
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.tv_to)
    public TextView tvTo;
    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;
    public GoodsAdapter adapter;

    /**
     * The adapter and the refresh layout share this one list instance, and the success handler in
     * loadGoodsList fills it through ReturnUtil.
     */
    public List<DataMap<String, Object>> dataList = new ArrayList<>();
    public DisplayedDialog authIdDialog;
    public DisplayedDialog authCarDialog;
    public DisplayedDialog signDialog;
    /**
     * On confirm, this dialog reads an order data map from its tag and takes that order's
     * orderCode.
     */
    public TitleImageDialog robDialog;
    /**
     * The phone number to dial is kept in the dialog's tag, which onPhoneClick sets just before
     * showing it.
     */
    public TitleImageDialog contactDialog;
    public List<AddressBean> provinces;
    /**
     * The outer list is indexed by province position and runs parallel to provinces, so options1
     * selects one province's city names.
     */
    public ArrayList<ArrayList<String>> cities;
    /**
     * A single picker serves both address fields; the TextView passed to show() comes back as the
     * view argument of onOptionsSelect.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView pickerView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_goods_source;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void initViews() {
        showStatusView(StatusType.N0_data, mRecyclerView);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                // Clearing the search text and both places before loading makes a pull-down
                // refresh return the unfiltered list.
                searchEditext.getEtSearch().setText("");
                tvFrome.setText("");
                tvTo.setText("");
                loadGoodsList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                // Loading more keeps the current filters, so later pages match the first page.
                loadGoodsList(page);
            }
        });
        //我的车辆下的货源
        //竖向List
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 12, getResources().getColor(R.color.white)));
        adapter = new GoodsAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        // Gives the refresh layout the same list and adapter, so paging results can be written
        // into the list the adapter draws from.
        mRefreshLayout.setData(dataList, adapter);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, including after the verification,
        // agreement, and order screens opened from here.
        mRefreshLayout.setIsRefresh(true);
        loadGoodsList(mRefreshLayout.getStart());
    }

    @OnClick({R.id.tv_frome, R.id.tv_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_frome:
                // pickerView is built in initListeners, so these clicks depend on it having run.
                pickerView.show(tvFrome);
                break;
            case R.id.tv_to:
                pickerView.show(tvTo);
                break;
            default:
                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("货源");
        // The three prompt dialogs only open the matching screen when confirmed; cancelling just
        // closes them.
        authIdDialog = new DisplayedDialog(this)
                .setNegativeButton("暂不认证")
                .setPositiveButton("立即认证")
                .setTitle1("为保证顺利接单，请进行身份认证！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            AttestationIdActivity.start(MyGoodsSourceActivity.this);
                        }
                    }
                });
        authCarDialog = new DisplayedDialog(this)
                .setNegativeButton("暂不认证")
                .setPositiveButton("认证车辆")
                .setTitle1("为保证顺利接单，请添加车辆进行认证！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            AttestationCarActivity.startWithCarMap(MyGoodsSourceActivity.this, "");
                        }
                    }
                });
        signDialog = new DisplayedDialog(this)
                .setNegativeButton("取消")
                .setPositiveButton("去签署")
                .setTitle1("为了保证正常接单，请签署运输协议！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            //签协议
                            CommWebViewActivity.launch(MyGoodsSourceActivity.this);
                        }
                    }
                });
        robDialog = new TitleImageDialog(this)
                .setMessage1("确定要对当前货源进行抢单吗？")
                .setMessage2("(抢单后将通知货主确认，确认后将生成运单)")
                .setOnListener(new TitleImageDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The cast assumes the tag holds the clicked order's DataMap; the list
                            // item is not passed to this listener any other way.
                            DataMap<String, Object> data = (DataMap<String, Object>) robDialog.getTag();
                            String orderCode = data.getAllString("orderCode");
                            //进入订单抢单详情页
                            OrderDetailActivity.startGrab(MyGoodsSourceActivity.this,orderCode);
                        }
                    }
                });
         contactDialog = new TitleImageDialog(this)
                 .setPositiveButton("联系货主")
                .setOnListener(new TitleImageDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // 利用intent启动拨号程序
                            String phone=(String) contactDialog.getTag();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // Uri.encode keeps characters such as '+' or spaces from breaking the
                            // tel: URI; ACTION_DIAL opens the dialer with the number filled in and
                            // does not place the call.
                            Uri data = Uri.parse("tel:" + Uri.encode(phone));
                            //跳转界面，传递手机号码给拨打电话界面
                            intent.setData(data);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });

        // The province and city lists from CityDataUtil feed the picker and are indexed again in
        // onOptionsSelect.
        provinces = CityDataUtil.instance(this).getProvince();
        cities = CityDataUtil.instance(this).getCity();
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                String optionsStr = "";
                // The choice is stored as "province_city". For example, picking province A and its
                // city B writes "A_B" into the field, and loadGoodsList later sends "AB". If the
                // province has no cities, the result is "A_".
                if (provinces.size() > 0) {
                    optionsStr = provinces.get(options1).getPickerViewText();
                }
                if (cities.size() > 0 && cities.get(options1).size() > 0) {
                    optionsStr += "_" + cities.get(options1).get(options2);
                } else {
                    optionsStr += "_" + "";
                }
                // Only the TextView passed to show() is updated, so picking a place changes only
                // the field that was tapped.
                if (view instanceof TextView) {
                    if (optionsStr != null) {
                        TextView txt = (TextView) view;
                        txt.setText(optionsStr);
                        // A new place choice reloads from the start page with every filter
                        // applied, not only the one just picked.
                        mRefreshLayout.setIsRefresh(true);
                        loadGoodsList(mRefreshLayout.getStart());
                    }
                }

            }
        });
        //选择器样式
        pickerBuilder.setTextColorCenter(Color.parseColor("#333333"));
        pickerBuilder.setDividerColor(Color.parseColor("#4F70C3"));
        pickerBuilder.setTitleBgColor(Color.parseColor("#ffffff"));
        pickerBuilder.setBgColor(Color.parseColor("#eeeeee"));
        pickerBuilder.setContentTextSize(16);
        pickerBuilder.setOutSideCancelable(true);
        pickerView = pickerBuilder.build();
        // Passing only provinces and cities makes a two-column picker, so options3 is never used.
        pickerView.setPicker(provinces, cities);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        searchEditext.setOnKeyBoardClickListener(new SearchEditext.OnKeyBoardClickListener() {
            @Override
            public void onSearchClick(String key) {
                // A search restarts paging from the start page; the typed key is read back from
                // the field inside loadGoodsList.
                mRefreshLayout.setIsRefresh(true);
                loadGoodsList(mRefreshLayout.getStart());
            }
        });

        adapter.setOnRobClickListener(new GoodsAdapter.OnRobClickListener() {
            @Override
            public void onRobClick(DataMap<String, Object> data) {
                // The checks run in a fixed order: identity and real name, then car, then
                // agreement. Only the first check that fails shows its dialog.
                if (Constant.mPreManager.isIdentityVerified() && Constant.mPreManager.isRealNameVerified()) {
                    //已实名认证
                    if (Constant.mPreManager.isCarVerified()) {
                        // An empty agreement value counts as unsigned and blocks grabbing; any
                        // other value lets the grab detail screen open.
                        if (Constant.mPreManager.getSignedAgreement().isEmpty()) {
                            //必须签署协议,否则无法接单
                            signDialog.show();
                        } else {
                            OrderDetailActivity.startGrab(MyGoodsSourceActivity.this,data.getAllString("orderCode"));
                        }
                    } else {
                        //去认证车辆
                        authCarDialog.show();
                    }
                } else {
                    //去身份认证
                    authIdDialog.show();
                }
            }

            @Override
            public void onPhoneClick(String phone) {
                if (Constant.mPreManager.isIdentityVerified() && Constant.mPreManager.isRealNameVerified()) {
                    //已实名认证
                    if (Constant.mPreManager.isCarVerified()) {
                        if (Constant.mPreManager.getSignedAgreement().isEmpty()) {
                            //必须签署协议,否则无法接单
                            signDialog.show();
                        } else {
                            // The number is stored as the tag for the dialer and also shown as the
                            // dialog's message.
                            contactDialog.setTag(phone);
                            contactDialog.setMessage1(phone);
                            contactDialog.show();
                        }
                    } else {
                        //去认证车辆
                        authCarDialog.show();
                    }
                } else {
                    //去身份认证
                    authIdDialog.show();
                }
            }
        });
    }

    public final void loadGoodsList(int page) {
        HttpParams params = new HttpParams();
        // These three status and type filters are sent with every request; only the search text
        // and the two places are optional.
        params.put("orderTypeArray", "0,2,3");
        params.put("orderStatus", 2);
        params.put("orderPlanStatus", 1);
        if (!ViewHelper.getViewText(searchEditext.getEtSearch()).isEmpty()) {
            params.put("goodsName", ViewHelper.getViewText(searchEditext.getEtSearch()));
        }
        if (!ViewHelper.getViewText(tvFrome).isEmpty()) {
            // Removes the "_" that onOptionsSelect puts between province and city, so "A_B" is
            // sent as "AB".
            params.put("orderLoadAddress", ViewHelper.getViewText(tvFrome).replace("_", ""));
        }
        if (!ViewHelper.getViewText(tvTo).isEmpty()) {
            params.put("orderUnloadDetail", ViewHelper.getViewText(tvTo).replace("_", ""));
        }
        params.put("page", page);
        // The page size comes from the refresh layout, so page and rows follow its paging state.
        params.put("rows", mRefreshLayout.getPageNum());
        ((com.lzy.okgo.request.GetRequest) OkGo.get("https://www.cargo-service.example/order/v1/order/list")
                .params(params))
                .execute(new LoadingCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        // ReturnUtil receives the refresh layout, the status helper, and dataList,
                        // and applies the response page to the list.
                        MyGoodsSourceActivity.this.showContentView();
                        ReturnUtil.manageSuccess(MyGoodsSourceActivity.this, response, mRefreshLayout, statusHelper, dataList);
                    }

                    @Override
                    public void onEmptySuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        // The empty, error, and failure paths each stop the refresh or load-more
                        // animation first, then show the empty or error layout.
                        mRefreshLayout.finishLoading();
                        statusHelper.showEmptyLayout();
                    }

                    @Override
                    public void onError(String msg) {
                        mRefreshLayout.finishLoading();
                        statusHelper.showErrorLayout();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        mRefreshLayout.finishLoading();
                        statusHelper.showErrorLayout();
                    }
                });
    }

}
