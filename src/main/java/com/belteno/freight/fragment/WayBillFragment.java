/*
 * Shows a driver's waybill screen: a header with the driver's name, phone and verification labels,
 * a row of status tabs, and a paged order list filled from an HTTP query. Becoming visible,
 * choosing a tab, pull-to-refresh and load-more all go through loadOrders, which turns the current
 * tab into a shipping-status filter and passes the response to ReturnUtil with the orders list
 * that the adapter and refresh layout also receive. Scanning, order taking and the ID, car and
 * agreement dialogs all read the same preference store, Constant.mPreManager. A scan started here
 * comes back through onActivityResult under request code 2008. initListeners needs orderAdapter,
 * which initAdapter creates.
 */
package com.belteno.freight.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.http.JsonCallback;
import app.net.http.HttpClient;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import com.google.gson.Gson;
import com.belteno.freight.R;
import com.belteno.freight.activity.AttestationCarActivity;
import com.belteno.freight.activity.AttestationIdActivity;
import com.belteno.freight.activity.CommWebViewActivity;
import com.belteno.freight.activity.OrderDetailActivity;
import com.belteno.freight.adapter.HomeWayBIllAdapter;
import com.belteno.freight.bean.OrderBean;
import com.belteno.freight.newactivity.MyCarActivity;
import com.belteno.freight.newactivity.MyCommentDetailsActivity;
import com.belteno.freight.newactivity.ReuploadAcvitity;
import com.belteno.freight.newactivity.SignGoodsActivity;
import com.belteno.freight.uitl.ReturnUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.common.DataMap;
import app.common.MessageEvent;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ColorUtils;
import app.ui.DateFormatter;
import app.ui.PermissionUtils;
import app.ui.ViewHelper;

import view.CircleImage;
import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

/**
 * Implements View.OnClickListener so that one onClick, switching on the view id, serves the bound
 * clicks on the verify labels, the scan buttons and the reminder close icon.
 */
public class WayBillFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView mTvtitle;
    @BindView(R.id.iv_waybill_search)
    public ImageView ivWaybillSearch;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.iv_header)
    public CircleImage ivHeader;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_verify)
    public TextView tvVerify;
    @BindView(R.id.tv_carverify)
    public TextView tvCarVerify;
    @BindView(R.id.tb)
    public TabLayout tb;
    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_reminder)
    public RelativeLayout mRlReminder;
    /**
     * Created in initAdapter over orders and null before that. initListeners attaches the
     * take-order and details listener to it.
     */
    public HomeWayBIllAdapter orderAdapter;
    /**
     * Passed to the adapter, the refresh layout and ReturnUtil.orderSuccess on each successful
     * load.
     */
    public List<OrderBean> orders = new ArrayList<>();
    /**
     * Read from the fragment_wb array in initAdapter. Its length sets how many tabs exist, and a
     * tab's position is also its index here and the tab number that loadOrders maps to a status.
     */
    public String[] tabTitles;
    public DisplayedDialog attestIdDialog;
    public DisplayedDialog attestCarDialog;
    public DisplayedDialog signAgreementDialog;
    /**
     * Index of the selected tab. onTabSelected updates it, and refresh, load-more and onVisible
     * all pass it to loadOrders, so they query the same status.
     */
    public int currentTab = 0;

    /**
     * Runs on the main thread for each posted MessageEvent. Code 908 starts an automatic refresh
     * of the list. Code 2009 rewrites both verification labels and the name and phone, using the
     * user name when the stored name is empty. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getCode()) {
            case 908:
                mRefreshLayout.autoRefresh();
                break;
            case 2009:
                updateVerifyLabel();
                updateCarLabel();
                tvName.setText(TextUtils.isEmpty(Constant.mPreManager.getName()) ? Constant.mPreManager.getUserName() : Constant.mPreManager.getName());
                tvPhone.setText(Constant.mPreManager.getPhone());
                break;
        }
    }

    /**
     * Shows the banner only when asked to and when more than 24*60*60*1000 = 86,400,000 has passed
     * since the close time stored by the iv_close click. Both values come from
     * DateFormatter.getCurrentTime. For example, closed at 1,000,000 and checked at 87,400,000
     * gives exactly 86,400,000, which is not greater, so the banner stays hidden.
     */
    public final void showReminder(boolean show) {
        if (show) {
            long now = DateFormatter.getCurrentTime();
            if (now - Constant.mPreManager.getReminderCloseTime() > 24 * 60 * 60 * 1000) {
                mRlReminder.setVisibility(View.VISIBLE);
            } else {
                mRlReminder.setVisibility(View.GONE);
            }
        } else {
            mRlReminder.setVisibility(View.GONE);
        }
    }

    /**
     * On API 23 and above it asks for storage, camera and fine-location permissions before it
     * launches the QR-only scanner with the given request code. Below API 23 it starts the scanner
     * directly. The scan result arrives in onActivityResult.
     */
    public final void startScan(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            permissions.add(PermissionUtils.permissionReadExternalStorage);
            permissions.add(PermissionUtils.permissionWriteExternalStorage);
            permissions.add(PermissionUtils.permissionCamera);
            permissions.add(PermissionUtils.permissionFineLocation);

            boolean isPermissions = PermissionUtils.requestPermissions(getActivity(), permissions);
            if (isPermissions) {
                // The scanner starts only when requestPermissions returns true. Otherwise the
                // user is told to grant the permissions in settings.
                ScanUtil.startScan(getActivity(), requestCode, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
            } else {
                showToast("请到设置，权限管理，进行相机，定位的授权");
            }
        } else {
            ScanUtil.startScan(getActivity(), requestCode, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waybills;
    }

    @Override
    public void initView() {
        Constant.mPreManager.getDriverId();
    }

    /**
     * Fills the header from the preference store and builds one tab per title. It applies the look
     * for tab 0, wires the list to orders, and creates the three prompt dialogs that the scan and
     * take-order paths show.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();
        showStatusView(StatusType.N0_data, mRecyclerView);
        tvName.setText(TextUtils.isEmpty(Constant.mPreManager.getName()) ? Constant.mPreManager.getUserName() : Constant.mPreManager.getName());
        tvPhone.setText(Constant.mPreManager.getPhone());

        //tab
        tabTitles = getResources().getStringArray(R.array.fragment_wb);
        // Each tab gets a custom view from ViewHelper. updateTabs looks up tab_item_title inside
        // that view, so all tabs must exist before updateTabs(0) runs.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tb.newTab();
            tab.setCustomView(ViewHelper.createCompactTabItem(getActivity(), i, tabTitles));
            tb.addTab(tab);
        }

        // Only styles the tabs. currentTab already starts at 0, and no load happens here.
        updateTabs(0);

        //recycler view
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        //adapter
        orderAdapter = new HomeWayBIllAdapter(getActivity(), orders, false);
        mRecyclerView.setAdapter(orderAdapter);

        // Gives the refresh layout the same list and adapter. The layout also supplies the start
        // page and page size that loadOrders sends.
        mRefreshLayout.setData(orders, orderAdapter);

        // Shown by onClick when the ID is not both verified and approved. Confirming opens ID
        // attestation, and declining only closes the dialog.
        attestIdDialog = new DisplayedDialog(getActivity()).setNegativeButton("暂不认证")
                .setPositiveButton("立即认证").setTitle1("为保证顺利接单，请进行身份认证！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            AttestationIdActivity.start(getActivity());
                        }
                    }
                });

        // Shown when the ID checks pass but no car is verified. Confirming opens car attestation
        // with an empty car-map string.
        attestCarDialog = new DisplayedDialog(getActivity()).setNegativeButton("暂不认证")
                .setPositiveButton("认证车辆").setTitle1("为保证顺利接单，请添加车辆进行认证！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            AttestationCarActivity.startWithCarMap(getActivity(), "");
                        }
                    }
                });
        // Shown whenever the stored agreement string is empty, both before scanning and before
        // taking an order. Confirming opens the web view activity.
        signAgreementDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消")
                .setPositiveButton("去签署").setTitle1("为了保证正常接单，请签署运输协议！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            CommWebViewActivity.launch(getActivity());
                        }
                    }
                });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads the current tab from the refresh layout's start page each time the fragment
        // becomes visible, then posts event 2008 to other subscribers.
        loadOrders(mRefreshLayout.getStart(), currentTab);
        EventBus.getDefault().post(new MessageEvent(2008));
    }

    @Override
    public void initListeners() {
        // Fades the toolbar in as the app bar collapses. The toolbar stays hidden while the offset
        // is within 10 of fully expanded, and its colour alpha is abs(offset)/totalScrollRange.
        // For example, an offset of -150 with a range of 300 gives alpha 0.5, and a fully
        // collapsed bar gives 1.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) <= 10) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }

                toolbar.setBackgroundColor(ColorUtils.applyAlpha(Color.parseColor("#465182"),
                        Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });

        tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the tabs, records the new position and marks the refresh layout as
                // refreshing before it loads that tab. The reminder banner is offered only on tab
                // 3, the tab whose query sends the status list 2,12.
                updateTabs(tab.getPosition());
                currentTab = tab.getPosition();
                mRefreshLayout.setIsRefresh(true);
                loadOrders(mRefreshLayout.getStart(), currentTab);
                showReminder(currentTab == 3);
            }
        });

        // Pull-to-refresh and load-more both load the start page computed by the layout, always
        // for the current tab.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int start) {
                loadOrders(start, currentTab);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int start) {
                loadOrders(start, currentTab);
            }
        });

        // Requires orderAdapter from initAdapter. Without it this call fails on null.
        orderAdapter.setOnItemClickListener(new HomeWayBIllAdapter.OrderActionListener() {
            @Override
            public void onTakeClick(OrderBean bean, int position) {
                // The second argument selects the action. Values 0 and 1 take the order. Values 2
                // and 12 open re-upload. Any other value opens the comment details.
                if (position == 0 || position == 1) {
                    // The take-order checks run in order. First the agreement must be signed, then
                    // the verify status must be exactly 1. If the second check fails, event 907 is
                    // posted and no dialog is shown.
                    if (Constant.mPreManager.getAgreement().isEmpty()) {
                        signAgreementDialog.show();
                        return;
                    }
                    if (Constant.mPreManager.getVerifyStatus() != 1) {
                        EventBus.getDefault().post(new MessageEvent(907));
                        return;
                    }
                    // Orders from source 2 or 3 go through openShipping when they are source type
                    // 1 still at shipping status 0, or source type 2 at status 1. Every other
                    // order opens SignGoodsActivity directly with the bean as JSON. In both cases
                    // the flag passed on is true only for position 0.
                    if ((bean.getOrderSource() == 2 || bean.getOrderSource() == 3) &&
                            ((bean.getOrderSourceType() == 1 && bean.getShippingStatus() == 0) ||
                                    ((bean.getOrderSourceType() == 2 && bean.getShippingStatus() == 1)))) {
                        openShipping(bean.getShippingId(), position == 0);
                    } else {
                        SignGoodsActivity.startWithBean(getActivity(), HttpClient.toJson(bean), position == 0);
                    }
                } else if (position == 2 || position == 12) {
                    Bundle bd = new Bundle();
                    bd.putString("bean", new Gson().toJson(bean));
                    openActivityWithBundle(ReuploadAcvitity.class, bd);
                } else {
                    Bundle bd = new Bundle();
                    // A positive appraisal driver id opens the details with type 2; otherwise type
                    // 0 is used.
                    if (bean.getAppraisalDriverId() > 0) {
                        bd.putInt("type", 2);
                    } else {
                        bd.putInt("type", 0);
                    }
                    bd.putString("bean", new Gson().toJson(bean));
                    openActivityWithBundle(MyCommentDetailsActivity.class, bd);
                }
            }

            @Override
            public void onDetailsClick(OrderBean bean) {
                OrderDetailActivity.startDetail(getActivity(), new Gson().toJson(bean));
            }
        });
    }

    /**
     * The label reads as info only when the ID is both verified and approved, the same pair of
     * checks that gates scanning in onClick.
     */
    public final void updateVerifyLabel() {
        if (Constant.mPreManager.isIdVerified() && Constant.mPreManager.isIdApproved()) {
            tvVerify.setText("身份信息");
        } else {
            tvVerify.setText("身份认证");
        }
    }

    /**
     * Follows isCarVerified, the same flag onClick uses to choose between MyCarActivity and car
     * attestation.
     */
    public final void updateCarLabel() {
        if (Constant.mPreManager.isCarVerified()) {
            tvCarVerify.setText("车辆信息");
        } else {
            tvCarVerify.setText("车辆认证");
        }
    }

    /**
     * The scan checks run in order: ID verified and approved, then car verified, then agreement
     * signed. Only the first failing check shows its dialog, and the scanner starts only when all
     * three pass.
     */
    @Override
    @OnClick({R.id.tv_verify, R.id.tv_carverify, R.id.iv_scan_home, R.id.tv_scan, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
            case R.id.iv_scan_home:
                if (!Constant.mPreManager.isIdVerified() || !Constant.mPreManager.isIdApproved()) {
                    attestIdDialog.show();
                } else {
                    if (!Constant.mPreManager.isCarVerified()) {
                        attestCarDialog.show();
                    } else {
                        if (Constant.mPreManager.getAgreement().isEmpty()) {
                            signAgreementDialog.show();
                        } else {
                            // 2008 must match the request code that onActivityResult checks, or
                            // the scan result is ignored.
                            startScan(2008);
                        }
                    }
                }
                break;
            case R.id.tv_verify:
                AttestationIdActivity.start(getActivity());
                break;
            case R.id.tv_carverify:
                if (Constant.mPreManager.isCarVerified()) {
                    MyCarActivity.start(getActivity());
                } else {
                    AttestationCarActivity.startWithCarMap(getActivity(), "");
                }
                break;
            case R.id.iv_close:
                // Stores the close time that showReminder compares against, so the banner stays
                // hidden until more than 86,400,000 has passed.
                Constant.mPreManager.setReminderCloseTime(DateFormatter.getCurrentTime());
                showReminder(false);
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and results with no data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (2008 == requestCode) {
            // The scanner returns its HmsScan under SCAN_RESULT, and originalValue holds the raw
            // decoded text.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            String result = obj.originalValue;

            // Accepts any text that contains QC_PLAN_1_. replace removes every occurrence, so
            // QC_PLAN_1_123 yields id 123. Any other text shows an invalid-code toast.
            if (result.contains("QC_PLAN_1_")) {
                String id = result.replace("QC_PLAN_1_", "");
                OrderDetailActivity.startQrDetail(getActivity(), id);
            } else {
                showToast("二维码有误，请核对");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps the tab to a shipping-status filter: tab 0 to -5, tab 1 to 0 (the default), tab 2 to 1,
     * tab 3 to 2, tab 4 to 11, tab 5 to 3 and tab 6 to 4. Any other index also sends 0. The
     * currentTab parameter hides the field of the same name.
     */
    public final void loadOrders(final int start, int currentTab) {
        int shippingStatus = 0;
        switch (currentTab) {
            case 0:
                shippingStatus = -5;
                break;
            case 2:
                shippingStatus = 1;
                break;
            case 3:
                shippingStatus = 2;
                break;
            case 4:
                shippingStatus = 11;
                break;
            case 5:
                shippingStatus = 3;
                break;
            case 6:
                shippingStatus = 4;
                break;
        }
        HttpParams params = new HttpParams();
        // page comes from the caller's start value and rows from the refresh layout's page size.
        params.put("page", start, new boolean[0]);
        params.put("rows", mRefreshLayout.getPageNum(), new boolean[0]);
        // Tab 3 sends shippingStatusList 2,12 instead of a single shippingStatus, so that tab
        // lists orders in both statuses.
        if (shippingStatus == 2)
            params.put("shippingStatusList", "2,12", new boolean[0]);
        else params.put("shippingStatus", shippingStatus, new boolean[0]);
        params.put("shippingDriverId", Constant.mPreManager.getDriverId(), new boolean[0]);
        GetRequest request = (GetRequest) OkGo.get("https://www.freight-service.example/order/v1/tmsShipping/get/onshipping").params(params);
        // On success, the response, refresh layout, status helper and orders go to
        // ReturnUtil.orderSuccess. On fail or error, the loading indicator stops and the error
        // layout is shown, and orders is left unchanged here.
        request.execute(new JsonCallback<QueryMsg<ListInfo<OrderBean>>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<OrderBean>>> response, String bizMsg) {
                ReturnUtil.orderSuccess(getActivity(), response, mRefreshLayout, statusHelper, orders);
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                mRefreshLayout.finishLoading();
                statusHelper.showErrorLayout();
            }

            @Override
            public void onError(String errorMsg) {
                mRefreshLayout.finishLoading();
                statusHelper.showErrorLayout();
            }
        });
    }

    /**
     * Restyles every tab. The selected tab gets 18sp text with icon_t_bg on both sides, and the
     * others get 14sp with icon_white. Each tab must have the custom view with tab_item_title
     * built in initAdapter.
     */
    public void updateTabs(int selectedPosition) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (selectedPosition == i) {
                TextView tv = (TextView) tb.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title);
                tv.setTextSize(18.0f);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_t_bg);
                // setCompoundDrawables draws nothing until the drawable has bounds, so its minimum
                // size is set first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawablePadding(6);
                tv.setCompoundDrawables(drawable, null, drawable, null);
                tv.setText(tabTitles[i]);
            } else {
                TextView tv = (TextView) tb.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title);
                tv.setTextSize(14.0f);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawablePadding(6);
                tv.setCompoundDrawables(drawable, null, drawable, null);
                tv.setText(tabTitles[i]);
            }
        }
    }

    /**
     * A shippingId of -1 skips the request. shippingType is 1 when missPrice is true, which
     * happens for position 0, and 2 otherwise.
     */
    public final void openShipping(int shippingId, boolean missPrice) {
        if (shippingId == -1) return;
        HttpParams params = new HttpParams();
        params.put("shippingId", shippingId, new boolean[0]);
        params.put("shippingType", missPrice ? 1 : 2, new boolean[0]);
        GetRequest request = (GetRequest) OkGo.get("https://www.freight-service.example/order/v1/qianyun/findShippingByQianYun").params(params);
        request.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                super.onFail(errorNo, errorMsg);
            }

            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String bizMsg) {
                // The order comes back as JSON text under shippingText. If the data map or the
                // parsed bean is missing, the driver gets a toast to wait for the weighbridge
                // message instead.
                DataMap<String, Object> map = response.body().getData();
                OrderBean orderBean = null;
                if (map != null) {
                    String info = map.getAllString("shippingText");
                    orderBean = HttpClient.fromJson(info, OrderBean.class);
                }
                if (orderBean != null) {
                    // startAutoWeight gets true only when the returned order is still at shipping
                    // status 0.
                    SignGoodsActivity.startAutoWeight(getActivity(), HttpClient.toJson(orderBean), orderBean.getShippingStatus() == 0);
                } else {
                    showToast("请等待磅房推送消息！");
                }
            }
        });
    }
}
