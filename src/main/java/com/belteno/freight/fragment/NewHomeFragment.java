/*
 * Builds the driver home screen: a refreshable list of open goods orders from the order list API,
 * a banner for the driver's in-progress waybills, and a QR scan entry point. Actions that need a
 * verified account (grabbing an order, calling a shipper, scanning) go through one gate order:
 * identity verified and approved, then car verified, then a non-empty agreement signature. The
 * first unmet check opens its prompt dialog instead of the action. initAdapter creates the adapter
 * and every dialog, and initListeners and the EventBus handlers then use them. State lives in
 * Constant.mPreManager, goodsList and orderList.
 */
package com.belteno.freight.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseFragment;
import app.net.http.LoadingCallback;
import util.ColorUtils;
import app.ui.LogUtils;
import app.ui.PermissionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.DataMap;
import app.common.MessageEvent;

import com.amap.api.location.AMapLocation;
import com.belteno.freight.R;
import com.belteno.freight.activity.AttestationCarActivity;
import com.belteno.freight.activity.AttestationIdActivity;
import com.belteno.freight.activity.CommWebViewActivity;
import com.belteno.freight.activity.OrderDetailActivity;
import com.belteno.freight.adapter.GoodsAdapter;
import com.belteno.freight.adapter.HomeNoticeAdapter;
import com.belteno.freight.bean.OrderBean;
import com.belteno.freight.bean.TransmitLocation;
import com.belteno.freight.newactivity.MyCarActivity;
import com.belteno.freight.newactivity.MyGoodsSourceActivity;
import com.belteno.freight.uitl.ReturnUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import decoration.DividerItemDecoration;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;
import view.dialog.TitleImageDialog;

/**
 * 首页
 */
public class NewHomeFragment extends BaseFragment {


    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;

    /**
     * Backing list for the goods RecyclerView; the same instance is given to GoodsAdapter and to
     * mRefreshLayout.setData, and ReturnUtil fills it on a successful load.
     */
    public List<DataMap<String, Object>> goodsList = new ArrayList<>();
    public GoodsAdapter goodsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * EventBus handler on the main thread, keyed on the message type. Type 906 forces the identity
     * prompt. Type 2009 refreshes both verification labels and then the sign prompt, in that
     * order, so the identity prompt wins over the car prompt and both win over the sign prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        int type = event.getType();
        if (type == 906) {
            verifyIdDialog.show();
        }
        else if (type == 2009)
        {
            updateIdentityState();
            updateCarVerifyState();
            showSignDialogIfNeeded();
        }
    }
    /**
     * Shows "身份信息" (identity info) only when the identity is both verified and approved, otherwise
     * "身份认证" (identity verification). The prompt opens only when the identity is unverified;
     * verified but not yet approved changes the label but opens no dialog.
     */
    public final void updateIdentityState()
    {
        if (Constant.mPreManager.isIdentityVerified() && Constant.mPreManager.isIdentityApproved()) {
            tvInfoVerify.setText("身份信息");
        } else {
            tvInfoVerify.setText("身份认证");
        }
        if (!Constant.mPreManager.isIdentityVerified() && !verifyIdDialog.isShowing()) {
            verifyIdDialog.show();
        }
    }
    /**
     * Besides the car being unverified, the prompt also needs getCarStatus() to be -1 and neither
     * car nor identity dialog already showing, so it never stacks over the identity prompt.
     */
    public final void updateCarVerifyState()
    {
        if (Constant.mPreManager.isCarVerified()) {
            tvInfoCarVerify.setText("车辆信息");
        } else {
            tvInfoCarVerify.setText("车辆认证");
        }
        if (!Constant.mPreManager.isCarVerified() && !verifyCarDialog.isShowing() && !verifyIdDialog.isShowing() && Constant.mPreManager.getCarStatus() == -1) {
            verifyCarDialog.show();
        }
    }
    /**
     * The sign prompt opens only while the agreement signature string is empty and neither
     * verification dialog is showing, so after updateIdentityState and updateCarVerifyState at
     * most one prompt is visible.
     */
    public final void showSignDialogIfNeeded()
    {
        if (Constant.mPreManager.getAgreementSign().isEmpty() && !signDialog.isShowing() && !verifyCarDialog.isShowing() && !verifyIdDialog.isShowing()) {
            signDialog.show();
        }
    }

    /**
     * In-progress waybills from loadOnShipping; the same list instance is handed to
     * HomeNoticeAdapter in initNoticeDialog.
     */
    public List<OrderBean> orderList =  new ArrayList<>();


    /**
     * Routes clicks on the bound header views; the query and shop entries only show a "not yet
     * open" toast.
     */
    @OnClick ({R.id.iv_scan_home, R.id.tv_info_verify,R.id.tv_infocar_verify, R.id.tv_more,R.id.tv_shop,R.id.tv_qurey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_infocar_verify:
                if (Constant.mPreManager.isCarVerified()) {
                   MyCarActivity.start(getActivity());
                } else {
                    AttestationCarActivity.startWithCarMap(getActivity(), "");
                }
                break;
            case R.id.iv_scan_home:
                // Scanning uses the shared gate minus the account status check; each failed step
                // shows its dialog and breaks out before startScan.
                if (!Constant.mPreManager.isIdentityVerified() || !Constant.mPreManager.isIdentityApproved()) {
                    verifyIdDialog.show();
                    break;
                }
                if (!Constant.mPreManager.isCarVerified()) {
                    verifyCarDialog.show();
                    break;
                }
                if (Constant.mPreManager.getAgreementSign().isEmpty()) {
                    signDialog.show();
                    break;
                }
                // Request code 2009 is the one onActivityResult checks to read the scan result.
                startScan(2009);
                break;
            case R.id.tv_info_verify:
                AttestationIdActivity.start(getActivity());
                break;
            case R.id.tv_more:
                openActivity(MyGoodsSourceActivity.class);
                break;
            case R.id.tv_qurey:
                showToast("暂未开放，敬请期待");
                break;
            case R.id.tv_shop:
                showToast("暂未开放，敬请期待");
                break;
        }
    }


    /**
     * On API 23 and above, storage, camera and fine location permissions are requested through
     * PermissionUtils and the scan starts only when that call returns true; otherwise the user is
     * told to grant camera and location in settings. Below 23 the scan starts at once. Either way
     * the scanner is limited to QR codes.
     */
    public final void startScan(int i){
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsList = new ArrayList<>();
            permissionsList.add(PermissionUtils.permissionReadExternalStorage);
            permissionsList.add(PermissionUtils.permissionWriteExternalStorage);
            permissionsList.add(PermissionUtils.permissionCamera);
            permissionsList.add(PermissionUtils.permissionFineLocation);
            if (PermissionUtils.requestPermissions(getActivity(), permissionsList)) {
                ScanUtil.startScan(getActivity(), i, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
            } else {
                showToast("请到设置，权限管理，进行相机，定位的授权");
            }
        }else {
            ScanUtil.startScan(getActivity(), i, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
        }
    }

    @Override
    public void initView() {
        loadOrderList();
    }


    /**
     * Must run before initListeners and before any dialog is shown, because it creates
     * goodsAdapter and all five prompt dialogs that those paths use.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();
        // Starts in the no-data status view until the first order list response arrives.
        showStatusView(BaseFragment.StatusType.N0_data, mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 12, getResources().getColor(R.color.white)));
        goodsAdapter = new GoodsAdapter(getActivity(), goodsList);
        mRecyclerView.setAdapter(goodsAdapter);
        mRefreshLayout.setData(goodsList, goodsAdapter);
        // Only refresh is enabled, so the list never grows past the single page that loadOrderList
        // requests.
        mRefreshLayout.setEnableLoadMore(false);
        initNoticeDialog();
        // The waybill banner stays hidden until loadOnShipping finds at least one waybill.
        tlNews.setVisibility(View.GONE);
        EventBus.getDefault().post(new TransmitLocation(3, true));

        verifyIdDialog = new DisplayedDialog(getActivity()).setNegativeButton("暂不认证").setPositiveButton("立即认证").setTitle1("为保证顺利接单，请进行身份认证！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    AttestationIdActivity.start(getActivity());
                }
            }

        });
        verifyCarDialog = new DisplayedDialog(getActivity()).setNegativeButton("暂不认证").setPositiveButton("认证车辆").setTitle1("为保证顺利接单，请添加车辆进行认证！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    AttestationCarActivity.startWithCarMap(getActivity(), "");
                }
            }

        });

        signDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("去签署").setTitle1("为了保证正常接单，请签署运输协议！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    CommWebViewActivity.launch(getActivity());
                }
            }
        });
        // On confirm the dialog's tag is cast to the goods row, and its orderCode opens the grab
        // flow.
        robConfirmDialog = new TitleImageDialog(getActivity()).setMessage1("确定要对当前货源进行抢单吗？").setMessage2("(抢单后将通知货主确认，确认后将生成运单)").setOnListener(new TitleImageDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    DataMap<String, Object> bean = (DataMap<String, Object>) robConfirmDialog.getTag();
                    OrderDetailActivity.startGrab(getActivity(), bean.getAllString("orderCode"));
                }
            }
        });
        // The tag holds the phone number that onPhoneClick stores. ACTION_DIAL only fills in the
        // dialer, and Uri.encode escapes characters such as '#' that would otherwise cut the tel:
        // URI short.
        contactShipperDialog = new TitleImageDialog(getActivity()).setPositiveButton("联系货主").setOnListener(new TitleImageDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    String phoneNum = (String) contactShipperDialog.getTag();
                    Intent intentCall = new Intent("android.intent.action.DIAL");
                    intentCall.setData(Uri.parse("tel:" + Uri.encode(phoneNum)));
                    intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentCall);
                }
            }
        });
    }


    /**
     * Each time the fragment becomes visible the waybill list is cleared and reloaded for the
     * current driver with flag 1 and shipping status 0.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        EventBus.getDefault().post(new MessageEvent(2008));
        orderList.clear();
        loadOnShipping(1, Constant.mPreManager.getDriverId(), 0);
    }


    /**
     * Dereferences goodsAdapter, so initAdapter must already have run.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapsed title appears once the app bar has moved more than 10 px, as a
                // simple threshold.
                if (Math.abs(verticalOffset) <= 10) {
                    mTvtitle.setVisibility(View.GONE);
                } else {
                    mTvtitle.setVisibility(View.VISIBLE);
                }
                // The toolbar alpha follows the scroll fraction |offset| / totalScrollRange; for
                // example an offset of -150 with a range of 300 passes 0.5, and a fully collapsed
                // bar passes 1.
                toolbar.setBackgroundColor(ColorUtils.applyAlpha(Color.parseColor("#465182"), Math.abs(verticalOffset * 1.0f) / ((float) appBarLayout.getTotalScrollRange())));
            }
        });

        // Both callbacks run the same gate in the same order; an account status other than 1 posts
        // message 907 before any verification check.
        goodsAdapter.setOnRobClickListener(new GoodsAdapter.OnRobClickListener() {
            @Override
            public void onRobClick(DataMap<String, Object> bean) {
                if (Constant.mPreManager.getAccountStatus() != 1) {
                    EventBus.getDefault().post(new MessageEvent(907));
                } else if (!Constant.mPreManager.isIdentityVerified() || !Constant.mPreManager.isIdentityApproved()) {
                    verifyIdDialog.show();
                } else if (!Constant.mPreManager.isCarVerified()) {
                    verifyCarDialog.show();
                } else if (Constant.mPreManager.getAgreementSign().isEmpty()) {
                    signDialog.show();
                } else {
                    OrderDetailActivity.startGrab(getActivity(), bean.getAllString("orderCode"));
                }
            }

            @Override
            public void onPhoneClick(String phoneNum) {
                if (Constant.mPreManager.getAccountStatus() != 1) {
                    EventBus.getDefault().post(new MessageEvent(907));
                } else if (!Constant.mPreManager.isIdentityVerified() || !Constant.mPreManager.isIdentityApproved()) {
                    verifyIdDialog.show();
                } else if (!Constant.mPreManager.isCarVerified()) {
                    verifyCarDialog.show();
                } else if (Constant.mPreManager.getAgreementSign().isEmpty()) {
                    signDialog.show();
                } else {
                    // The number is both the dialog's tag, read back on confirm to dial, and its
                    // displayed message.
                    contactShipperDialog.setTag(phoneNum);
                    contactShipperDialog.setMessage1(phoneNum);
                    contactShipperDialog.show();
                }
            }
        });
        // A pull to refresh reloads page 1 of goods and the waybill banner together, and posts
        // message 2008 as onVisible does.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                EventBus.getDefault().post(new MessageEvent(2008));
                loadOrderList();
                loadOnShipping(1, Constant.mPreManager.getDriverId(), 0);   // 刷新运单数据
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
            }
        });
    }

    public TitleImageDialog contactShipperDialog;
    public Dialog noticeDialog;
    public DisplayedDialog signDialog;
    public DisplayedDialog verifyCarDialog;
    @BindView(R.id.tv_infocar_verify)
    public TextView tvInfoCarVerify;
    @BindView(R.id.tv_info_verify)
    public TextView tvInfoVerify;
    @BindView(R.id.rl_verify)
    public RelativeLayout rlVerify;

    @BindView(R.id.appbar)
    public AppBarLayout appbar;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tl_news)
    public RelativeLayout tlNews;
    @BindView(R.id.tv_bill_title)
    public TextView tvBillTitle;
    @BindView(R.id.tv_bill_title_content)
    public TextView tvBillTitleContent;

    @BindView(R.id.tv_title)
    public TextView mTvtitle;


    @BindView(R.id.tv_shop)
    public TextView tvShop;
    @BindView(R.id.tv_qurey)
    public TextView tvQurey;
    @BindView(R.id.tv_more)
    public TextView tvMore;

    /**
     * Builds the bottom sheet that lists in-progress waybills and opens when the banner is tapped.
     * Any exception while building it is swallowed, leaving noticeAdapter, noticeRecyclerView and
     * the banner click listener unset for the rest of the fragment's life.
     */
    public final void initNoticeDialog() {
        noticeDialog = new Dialog(getActivity(), R.style.Dialog);

        try {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notic, null);
            ImageView close = dialogView.findViewById(R.id.iv_close);
            noticeRecyclerView = dialogView.findViewById(R.id.rlv_notice);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            noticeRecyclerView.setLayoutManager(layoutManager);
            noticeAdapter = new HomeNoticeAdapter(getActivity(), orderList);
            noticeAdapter.setOnItemClickListener(new HomeNoticeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // Tapping any waybill closes the sheet and hides the banner until the next
                    // load shows it again.
                    noticeDialog.dismiss();
                    tlNews.setVisibility(View.GONE);

                }
            });
            noticeRecyclerView.setAdapter(noticeAdapter);
            noticeDialog.setContentView(dialogView);
            noticeDialog.setCanceledOnTouchOutside(true);
            Window window = noticeDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogAnim);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            close.setOnClickListener(view -> noticeDialog.dismiss());
            tlNews.setOnClickListener(view -> noticeDialog.show());
        } catch (Exception ignored) {
        }

    }

    public HomeNoticeAdapter noticeAdapter;
    public RecyclerView noticeRecyclerView;


    /**
     * Handles only the scan request: a cancelled scan or a null intent returns early, and any
     * other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        if (resultCode!= Activity.RESULT_OK || intent==null) {
            return;
        }
        if(2009==requestCode){
            HmsScan obj = intent.getParcelableExtra("SCAN_RESULT");
            String orderCode = obj.originalValue;
            // A code counts as valid if it contains "QC_PLAN_1_" anywhere. replace removes every
            // occurrence, so "QC_PLAN_1_A88" yields "A88" for the QR detail screen.
            if (orderCode.contains("QC_PLAN_1_")) {
                orderCode = orderCode.replace("QC_PLAN_1_", "");
                OrderDetailActivity.startQrDetail(getActivity(),orderCode);
            } else {
                showToast("二维码有误，请核对");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Fetches page 1 with 30 rows of goods orders, filtered by fixed type and status values, and
     * optionally sorted by position.
     */
    public final void loadOrderList() {
        HttpParams params = new HttpParams();
        params.put("orderTypeArray", "0,2,3", new boolean[0]);
        params.put("orderStatus", 2, new boolean[0]);
        params.put("orderPlanStatus", 1, new boolean[0]);
        // Coordinates are sent only when both are non-zero; a latitude of 31.2 with a longitude of
        // 0.0 sends neither.
        if (!(Constant.upLat == 0.0d || Constant.upLon == 0.0d)) {
            params.put("lat", Constant.upLat, new boolean[0]);
            params.put("lon", Constant.upLon, new boolean[0]);
        }
        params.put("page", 1, new boolean[0]);
        params.put("rows", 30, new boolean[0]);
        ((Request) OkGo.get("http://www.app-server.example/order/v1/order/list").params(params)).execute(new LoadingCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {
            @Override
            public void onEmptySuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                statusHelper.showEmptyLayout();
                mRefreshLayout.finishLoading();
            }

            @Override
            public void onError(String message) {
                mRefreshLayout.finishLoading();
                statusHelper.showErrorLayout();
            }

            @Override
            public void onFail(int code, String message) {
                mRefreshLayout.finishLoading();
                statusHelper.showErrorLayout();
            }

            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                ReturnUtil.manageSuccess(getContext(), response, mRefreshLayout, statusHelper, goodsList);
            }
        });
    }


    /**
     * 务需计划---查询车辆装车/卸货
     */
    public final void loadOnShipping(int flag, int shippingDriverId, int shippingStatus) {
        HttpParams params = new HttpParams();
        params.put("flag", flag, new boolean[0]);
        params.put("shippingStatus", shippingStatus, new boolean[0]);
        params.put("shippingDriverId", shippingDriverId, new boolean[0]);
        ((Request) OkGo.get("http://www.app-server.example/order/v1/tmsShipping/get/onshipping").params(params)).execute(new LoadingCallback<QueryMsg<ListInfo<OrderBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<OrderBean>>> response, String message) {
                if (response.body().getData().getList().size() > 0) {
                    orderList.clear();
                    orderList.addAll(response.body().getData().getList());
                    // With one waybill, status 0 points to the load address and status 1 to the
                    // unload address. Any other status keeps the previous texts but still shows
                    // the banner.
                    if (orderList.size() == 1) {
                        if (orderList.get(0).getShippingStatus() == 0) {
                            tvBillTitle.setText("1条待装货运单进行中");
                            tvBillTitleContent.setText("请到达：" + orderList.get(0).getShippingLoadAddress());
                        } else if (orderList.get(0).getShippingStatus() == 1) {
                            tvBillTitle.setText("1条待卸货运单进行中");
                            tvBillTitleContent.setText("请到达：" + orderList.get(0).getShippingUnloadAddress());
                        }
                    } else if (orderList.size() > 1) {
                        tvBillTitle.setText(orderList.size() + "条在途运单进行中");
                        tvBillTitleContent.setText("请点击查看位置信息");
                        noticeAdapter.setItems(orderList);
                    }
                    tlNews.setVisibility(View.VISIBLE);
                } else {
                    tlNews.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                tlNews.setVisibility(View.GONE);
            }

            @Override
            public void onFail(int code, String message) {
                tlNews.setVisibility(View.GONE);
            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<ListInfo<OrderBean>>> response, String message) {
                tlNews.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Incremented once per location fix by the AMapLocation handler.
     */
    public int locationCount = 0;
    public DisplayedDialog verifyIdDialog;
    public TitleImageDialog robConfirmDialog;

    /**
     * 定位回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AMapLocation aMapLocation) {
        // Each location fix on the bus is counted and its coordinates are logged; the handler
        // changes nothing else here.
        locationCount++;
        Double longitude = aMapLocation.getLongitude();
        Double latitude = aMapLocation.getLatitude();
        LogUtils.logDebug("longitude:" + longitude + ",latitude：" + latitude);
    }


}
