/*
 * Shows a pickup or unload form for one shipping order and submits it to the server. The isPickUp
 * intent extra chooses every label, the image upload type, the address view and the request keys.
 * The order arrives either as JSON in the intent or, when that is absent, from a request by
 * orderId, and fillOrderInfo then copies it into the views. In auto-weight mode fillOrderInfo also
 * locks the quantity and preloads the finished bill images. Photos from the camera or gallery are
 * uploaded one at a time and their returned URLs are collected in billImages, which submitSign
 * joins into the final form with the quantity, address and optional bound number.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.belteno.freight.R;
import com.belteno.freight.bean.OrderBean;
import com.belteno.freight.bean.TransmitLocation;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import app.base.BaseActivity;
import app.image.ImageAdapter;
import app.net.http.HttpClient;
import app.location.LocationTracker;
import app.net.http.JsonCallback;
import app.notify.NotificationDao;
import app.photo.PhotoSelector;
import app.ui.DateFormatter;
import app.ui.ViewHelper;
import app.util.TextUtil;

import app.common.DataMap;
import app.common.MessageEvent;

import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignGoodsActivity extends BaseActivity {
    @BindView(R.id.tv_title_sign)
    public TextView tvTitleSign;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_frome_province)
    public TextView tvFromeProvince;
    @BindView(R.id.tv_to_province)
    public TextView tvToProvince;
    @BindView(R.id.tv_change_address)
    public TextView tvChangeAddress;
    @BindView(R.id.bill_no)
    public TextView billNo;
    @BindView(R.id.take_addr)
    public TextView takeAddr;
    @BindView(R.id.sign_addr)
    public TextView signAddr;
    @BindView(R.id.tv_sign_hint)
    public TextView mTvSignHint;
    @BindView(R.id.rlv_image)
    public RecyclerView rlvImage;
    @BindView(R.id.tv_pickuphint_layout)
    public TextView tvPickuphint;
    @BindView(R.id.tv_unit_layout)
    public TextView mTvUnit;
    @BindView(R.id.et_pickup_layout)
    public EditText mEtPickup;
    @BindView(R.id.rl_bill_number_layout)
    public RelativeLayout mRlBillNumber;
    @BindView(R.id.et_billnum_layout)
    public EditText mEtBillNum;
    @BindView(R.id.btn_up)
    public Button btnUp;

    /**
     * URLs of bill images already uploaded, handed to imageAdapter at creation; each add or remove
     * here is followed by an adapter notify call. submitSign joins them with commas.
     */
    public List<String> billImages = new ArrayList<>();
    public ImageAdapter imageAdapter;
    public OrderBean orderBean;
    public PhotoSelector photoPicker;
    public NotificationDao locationHelper;
    public LocationTracker shippingNoteHelper;
    /**
     * Holds the note last built by submitShippingNote and is serialised into the traffic log, so
     * it has to be set before uploadTrafficLog runs.
     */
    public ShippingNoteInfo shippingNote;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_layout2;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        photoPicker = new PhotoSelector(this);
        // When the activity was started by order id there is no JSON extra; initView falls back to
        // loadOrder whenever this field is null.
        orderBean = new HttpClient().fromJson(getIntent().getStringExtra("orderbean"), OrderBean.class);

        rlvImage.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(this, billImages, true);
        rlvImage.setAdapter(imageAdapter);

        locationHelper = NotificationDao.getInstance(this);
        shippingNoteHelper = LocationTracker.getInstance(this);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onAddClick() {
                photoPicker.showPhotoDialog(null);
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes by position and then notifies the adapter of that same position so the
                // grid stays in step with billImages.
                billImages.remove(position);
                imageAdapter.notifyImageRemoved(position);
            }
        });
    }

    /**
     * Set only once the user asks to relocate; while false, incoming location events are ignored
     * and the address from the order stays. Nothing resets it, so every later fix also overwrites
     * the address.
     */
    public boolean locating = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AMapLocation location) {
        if (location != null) {
            if (locating) {
                if (getIntent().getBooleanExtra("isPickUp", true)) {
                    takeAddr.setText("提货地址：" + location.getProvince() + " " + location.getCity() + " " + location.getAddress());
                } else {
                    signAddr.setText("卸货地址：" + location.getProvince() + " " + location.getCity() + " " + location.getAddress());
                }
            }
        }
    }

    @Override
    public void initView() {
        // A missing isPickUp extra counts as pickup, here and in every other read of it.
        if (getIntent().getBooleanExtra("isPickUp", true)) {
            tvTitleSign.setText("提货");
            tvStatus.setText("待提货");
            mTvSignHint.setText("提货");
            mEtPickup.setHint("请输入提货量");
            tvPickuphint.setText("提货量");
            btnUp.setText("提货");
        } else {
            tvTitleSign.setText("卸货");
            tvStatus.setText("待卸货");
            mTvSignHint.setText("卸货");
            mEtPickup.setHint("请输入卸货量");
            tvPickuphint.setText("卸货量");
            btnUp.setText("卸货");
        }

        // An order passed in the intent is shown at once; otherwise it is fetched by orderId (-1
        // if absent) and shown in the callback, which never uses auto-weight mode.
        if (orderBean != null) {
            if (getIntent().getBooleanExtra("isAutoWeight", false)) {
                fillOrderInfo(true);
            } else {
                fillOrderInfo(false);
            }
        } else {
            loadOrder(getIntent().getIntExtra("orderId", -1));
        }

        LocationTracker.getInstance(this).init(LocationTracker.Region.HE_FEI);
    }

    public void fillOrderInfo(boolean isAuto) {
        if (orderBean != null) {
            tvFromeProvince.setText(orderBean.getShippingLoadProvince());
            tvToProvince.setText(orderBean.getShippingUnloadProvince());
            billNo.setText("运单号：" + orderBean.getShippingCode());
            takeAddr.setText("提货地址：" + orderBean.getShippingLoadAddress());
            signAddr.setText("卸货地址：" + orderBean.getShippingUnloadAddress());
            // Each goods item overwrites the unit text, so the last item's settlement unit is the
            // one shown; an empty list leaves the unit unchanged.
            for (OrderBean.TmsShippingGoodsListBean bean : orderBean.getTmsShippingGoodsList()) {
                mTvUnit.setText(bean.getGoodsSettlementUnit());
            }
            // The bound-number row shows only when the rule value equals 1.0. Its visibility later
            // decides whether submitSign requires the number and sends it.
            if (orderBean.getTmsOrderRule().getIsNumberUploadEnable() == 1.0) {
                mRlBillNumber.setVisibility(View.VISIBLE);
            } else {
                mRlBillNumber.setVisibility(View.GONE);
            }
            // Auto-weight mode takes the quantity and images from the finished load or unload and
            // stops the user from editing them.
            if (isAuto) {
                mEtPickup.setFocusable(false);
                mEtPickup.setFocusableInTouchMode(false);
                imageAdapter.setEditable(false);

                String bills;
                if (getIntent().getBooleanExtra("isPickUp", true)) {
                    bills = orderBean.getFinishLoadBill();
                    mEtPickup.setText(TextUtil.formatDecimal("" + orderBean.getFinishLoadTotal()));
                } else {
                    bills = orderBean.getFinishUnloadBill();
                    mEtPickup.setText(TextUtil.formatDecimal("" + orderBean.getFinishUnloadTotal()));
                }
                // The stored bill string is comma-separated: "a.jpg,b.jpg" adds two entries. They
                // are appended after any images already in the list.
                String[] imgs = bills.split(",");
                for (int i = 0; i < imgs.length; i++) {
                    billImages.add(imgs[i]);
                }
                imageAdapter.notifyImagesChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled camera or gallery pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /*拍照*/
                case 1000: {
                    // For a camera result the path is the static one PhotoSelector recorded before
                    // launch, not anything in the returned intent.
                    imagePath = Uri.fromFile(new File(PhotoSelector.currentPhotoPath)).getPath();
                    uploadPicture(imagePath);
                    break;
                }
                /*从相册选择*/
                case 100:
                    // For a gallery result the chosen content URI is resolved to a file path
                    // before upload.
                    imagePath = PhotoSelector.getRealPathFromUri(this, data.getData());
                    uploadPicture(imagePath);
                    break;
            }
        }
    }

    /**
     * Path of the last chosen photo, set just before uploadPicture is called.
     */
    public String imagePath;

    @OnClick({R.id.iv_back, R.id.tv_change_address, R.id.btn_up})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up:
                // Without an order there is no shipping id to submit, which is the case until
                // loadOrder's callback has run.
                if (orderBean == null) {
                    showToast("运单有误，请退出重试！");
                    return;
                }
                submitSign(orderBean.getShippingId());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_address:
                // Posts a TransmitLocation event and arms locating so the next AMapLocation event
                // replaces the address text.
                EventBus.getDefault().post(new TransmitLocation(3, true));
                locating = true;
                showToast("请稍后...");
                break;
        }
    }

    /**
     * Validates the form, builds the pickup or unload parameters and posts them; on success the
     * screen closes and a MessageEvent is posted. Notifications for the shipping are marked read
     * before any check, and the tracking note is submitted before the image and address checks, so
     * both steps still run when a later check stops the submission.
     */
    public final void submitSign(int shippingId) {
        locationHelper.markReadByShippingId(shippingId);
        // Each check that returns true aborts the submit before any request is built.
        if (ViewHelper.checkEmptyAndHint(mEtPickup)) return;
        if (mRlBillNumber.getVisibility() == View.VISIBLE) {
            if (ViewHelper.checkEmptyAndHint(mEtBillNum)) return;
        }

        HttpParams params = new HttpParams();
        // Coordinates come from the shared Constant values, not from the location shown on screen.
        params.put("lat", Constant.upLat);
        params.put("lon", Constant.upLon);
        String url;
        // Pickup starts tracking and unload stops it; either way a traffic log is also sent.
        submitShippingNote(getIntent().getBooleanExtra("isPickUp", true));
        if (getIntent().getBooleanExtra("isPickUp", true)) {
            url = "https://www.freight-api.example/order/v1/tmsShipping/appupload/img";
            if (billImages.size() == 0) {
                showToast("请上传提货单");
                return;
            }
            if (ViewHelper.getViewText(takeAddr).replace("提货地址：", "").isEmpty()) {
                showToast("请重新定位提货地址");
                return;
            }
            // Joins with a trailing comma and then drops it: ["a","b"] gives "a,b," and then
            // "a,b". The size check above ensures at least one entry, so the substring end is
            // never negative.
            String loadBills = "";
            for (String s : billImages) {
                loadBills += s + ",";
            }
            params.put("loadBill", loadBills.substring(0, loadBills.length() - 1));
            params.put("loadAdress", ViewHelper.getViewText(takeAddr).replace("提货地址：", ""));
            params.put("shippingId", shippingId);
            // Status 1 is sent for pickup; the unload branch sends 2 under the unLoad keys.
            params.put("shippingStatus", 1);
            params.put("finishLoadTotal", ViewHelper.getViewText(mEtPickup));

            // Sent only when the row is visible, which matches the required check at the top.
            if (mRlBillNumber.getVisibility() == View.VISIBLE) {
                params.put("finishLoadBoundNo", ViewHelper.getViewText(mEtBillNum));
            }
        } else {
            url = "https://www.freight-api.example/order/v1/tmsShipping/appupload/img";
            if (billImages.size() == 0) {
                showToast("请上传卸货单");
                return;
            }
            if (ViewHelper.getViewText(signAddr).replace("卸货地址：", "").isEmpty()) {
                showToast("请重新定位卸货地址");
                return;
            }
            String unloadBills = "";
            for (String s : billImages) {
                unloadBills += s + ",";
            }
            params.put("unLoadBill", unloadBills.substring(0, unloadBills.length() - 1));
            params.put("unLoadAdress", ViewHelper.getViewText(signAddr).replace("卸货地址：", ""));
            params.put("shippingId", shippingId);
            params.put("shippingStatus", 2);
            params.put("finishUnloadTotal", ViewHelper.getViewText(mEtPickup));

            if (mRlBillNumber.getVisibility() == View.VISIBLE) {
                params.put("finishUnloadBoundNo", ViewHelper.getViewText(mEtBillNum));
            }
        }

        OkGo.<QueryMsg<HashMap<String, Object>>>post(url)
                .params(params).execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                showToast(msg);
                finish();
                EventBus.getDefault().post(new MessageEvent(908));
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onError(String err) {
                super.onError(err);
            }
        });
    }

    public void uploadPicture(String imagePath) {
        HttpParams params = new HttpParams();
        // The image is compressed with a 200 argument before upload; type 11 is sent for pickup
        // and 12 for unload.
        params.put("file", PhotoSelector.compressImage(imagePath, 200));
        if (getIntent().getBooleanExtra("isPickUp", true)) {
            params.put("type", 11);
        } else {
            params.put("type", 12);
        }
        OkGo.<QueryMsg<DataMap<String, Object>>>post("https://www.freight-api.example/order/v1/pub/upload/upLoadPicture")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        DataMap<String, Object> images = response.body().getData();
                        // The returned url is appended, so images keep the order in which their
                        // uploads succeeded rather than the order they were chosen.
                        billImages.add(images.getAllString("url"));
                        imageAdapter.notifyImagesChanged();
                    }

                    @Override
                    public void onFail(int code, String err) {
                        super.onFail(code, err);
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                    }
                });

    }

    /**
     * Fetches the order by id and fills the form in the callback. Until then orderBean stays null
     * and the submit button only shows an error toast.
     */
    public final void loadOrder(int shippingId) {
        GetRequest<QueryMsg<OrderBean>> url = OkGo.<QueryMsg<OrderBean>>get("https://www.freight-api.example/order/v1/tmsShipping/getById")
                .params("shippingId", shippingId);
        url.execute(new JsonCallback<QueryMsg<OrderBean>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<OrderBean>> response, String msg) {
                orderBean = response.body().data;
                fillOrderInfo(false);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onError(String err) {
                super.onError(err);
            }
        });
    }

    /**
     * Builds a ShippingNoteInfo from the order's load and unload areas, coordinates and addresses
     * and keeps it in shippingNote. It then starts or stops tracking for the order's car and
     * driver and logs the action. It needs a non-null orderBean, which submitSign checks before
     * calling.
     */
    public void submitShippingNote(boolean isStartTracking) {
        shippingNote = new ShippingNoteInfo();
        shippingNote.setShippingNoteNumber(orderBean.getShippingCode());
        shippingNote.setSerialNumber("0000");
        shippingNote.setStartCountrySubdivisionCode(orderBean.getShippingLoadArea() + "");
        shippingNote.setEndCountrySubdivisionCode(orderBean.getShippingUnloadArea() + "");
        shippingNote.setStartLongitude(orderBean.getShippingLoadLon());
        shippingNote.setStartLatitude(orderBean.getShippingLoadLat());
        shippingNote.setStartLocationText(orderBean.getShippingLoadAddress());
        shippingNote.setEndLongitude(orderBean.getShippingUnloadLon());
        shippingNote.setEndLatitude(orderBean.getShippingUnloadLat());
        shippingNote.setEndLocationText(orderBean.getShippingUnloadAddress());
        if (isStartTracking) {
            shippingNoteHelper.track(SignGoodsActivity.this, orderBean.getShippingCarCode(), orderBean.getShippingDriverName(), "", shippingNote);
        }else{
            shippingNoteHelper.stopTracking(SignGoodsActivity.this, orderBean.getShippingCarCode(), orderBean.getShippingDriverName(), "", shippingNote);

        }
        // The log name is the user name, a separator and the pickup or unload label, sent with
        // status "0".
        uploadTrafficLog(Constant.mPreManager.getUserName()+"_ _="+(isStartTracking?"提货":"卸货"), "0");
    }


    /**
     * Posts a traffic log entry with the current time and the serialised shippingNote; the
     * response is ignored.
     */
    public final void uploadTrafficLog(String logName, String logStatus) {
        HttpParams params = new HttpParams();
        params.put("logName", logName);
        params.put("logUserId", Constant.mPreManager.getUserId());
        params.put("createTime", DateFormatter.getCurrentTime());
        params.put("logStatus", logStatus);
        params.put("logInfo", HttpClient.toJson(shippingNote));

        OkGo.<QueryMsg<Object>>post("https://www.freight-api.example/user/v1/tmsAppTrafficLog/save")
                .params(params).execute(new JsonCallback<QueryMsg<Object>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String auth) {

            }
        });
    }

    /*跳转到送货单页面*/
    public static void startWithBean(Activity activity, String orderBeanStr, boolean isPickUp) {
        // Passes the order as JSON, so the form is filled without a network fetch.
        Intent intent = new Intent(activity, SignGoodsActivity.class);
        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("orderbean", orderBeanStr);
        activity.startActivity(intent);
    }

    public static void startWithOrderId(Activity activity, int orderId, boolean isPickUp) {
        // Passes only an order id, so initView fetches the order before the form can be filled.
        Intent intent = new Intent(activity, SignGoodsActivity.class);
        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /*称重后跳转*/
    public static void startAutoWeight(Activity activity, String orderBeanStr, boolean isPickUp) {
        // Same as startWithBean plus isAutoWeight, which makes fillOrderInfo prefill and lock the
        // quantity and images.
        Intent intent = new Intent(activity, SignGoodsActivity.class);
        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("orderbean", orderBeanStr);
        intent.putExtra("isAutoWeight", true);
        activity.startActivity(intent);
    }
}
