/*
 * Drives the road transport certificate step of vehicle attestation: the user picks a certificate
 * photo, the fragment uploads it, fills the transport number from a lookup, and submits both
 * numbers with the image reference. fillInfo supplies any existing record, and initView uses it to
 * lock the form when confirmStatus is 1 or to prefill it for editing otherwise. A photo pick runs
 * through onActivityResult, onImagePicked, uploadImage and onImageUploaded, with clickedViewId and
 * currentImagePath carrying state between those calls. submit needs an uploaded image and some way
 * to identify the car, and a successful save shows resultDialog.
 */
package com.belteno.freight.fragment.attestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.view.PhotoGroupView;

import app.base.BaseFragment;
import app.common.core.listener.AttestationFragment;
import app.photo.PhotoSelector;
import app.ui.ViewHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import app.common.DataMap;
import app.common.MessageEvent;

import app.net.http.JsonCallback;
import http.model.QueryMsg;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

/**
 * 认证 -道路运输证认证相关
 */
public class YunShuAttestationFragment extends BaseFragment implements AttestationFragment {

    /**
     * Stays -1 until loadCarByCode succeeds. submit sends it only when attestationData is null, so
     * a failed or unfinished lookup sends -1.
     */
    public int carId = -1;
    /**
     * Empty until onCarCodeResult receives a non-empty code. While it is empty and attestationData
     * is null, submit stops and asks for the driving licence step first.
     */
    public String carCode = "";
    public DisplayedDialog resultDialog;
    public String currentImagePath;
    /**
     * Set by the photo view callback and by onViewClicked. onImagePicked acts only when it equals
     * R.id.pv_transport_front, so after tapping sure a picked image is ignored unless the photo
     * view reports itself again.
     */
    public int clickedViewId;
    /**
     * When set, submit sends these params instead of building type, carId and carCode itself, and
     * shouldLazyLoad shows the leave warning. submit writes the form values into this same object.
     */
    public HttpParams requestParams;
    /**
     * uploadedImageData holds the image reference under carTransportLicenceImg. A null value means
     * no image yet, and submit rejects that case.
     */
    public DataMap<String, Object> attestationData, uploadedImageData;

    @BindView(R.id.pv_transport_front)
    public PhotoGroupView imgPvTransportFront;
    @BindView(R.id.tv_car_transport_no)
    public TitleRowEditText tvCarTransportNo;
    @BindView(R.id.tv_car_transport_run)
    public TitleRowEditText tvCarTransportRun;
    @BindView(R.id.sure)
    public TextView sure;

    @Override
    public void initView() {
        //认证成功状态下
        if (attestationData != null && attestationData.getInteger("confirmStatus") == 1) {
            // A confirmed record, with confirmStatus 1, makes both rows read-only and hides the
            // submit button.
            tvCarTransportNo.setIsInput(false);
            tvCarTransportRun.setIsInput(false);
            sure.setVisibility(View.GONE);
        } else {
            tvCarTransportNo.setIsInput(true);
            tvCarTransportRun.setIsInput(true);
            sure.setVisibility(View.VISIBLE);
        }
        //有认证数据
        if (attestationData != null && !attestationData.getAllString("carTransportLicenceImg").isEmpty()) {
            // Seeding uploadedImageData from the saved record lets submit pass its image check
            // without a new upload.
            uploadedImageData = new DataMap<>();
            uploadedImageData.put("carTransportLicenceImg",
                    attestationData.getAllString("carTransportLicenceImg"));

            //认证成功或失败
            if (attestationData.getInteger("confirmStatus") == 1) {
                //认证成功状态下
                imgPvTransportFront.loadPhoto(attestationData.getAllString("carTransportLicenceImg"), false);
                tvCarTransportNo.setValue(attestationData.getAllString("transportBusinessLicense"));
                tvCarTransportRun.setValue(attestationData.getAllString("carTransportLicence"));
            } else {
                //认证失败可以修改
                imgPvTransportFront.loadPhoto(attestationData.getAllString("carTransportLicenceImg"), true);
                tvCarTransportNo.setValue(attestationData.getAllString("transportBusinessLicense"), true);
                tvCarTransportRun.setValue(attestationData.getAllString("carTransportLicence"), true);
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        imgPvTransportFront.setOnCallBackListener(new PhotoGroupView.OnCallBackListener() {
            @Override
            public void onCallBack(int viewId) {
                // Remembers which photo view started the pick so the result can be routed in
                // onImagePicked.
                clickedViewId = viewId;
            }
        });
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The title is chosen from attestationData when the dialog is built: null gives the
        // "added" text, non-null gives the "updated" text.
        resultDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1(attestationData == null ? "道路运输证添加成功" : "道路运输证更新成功")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only confirm finishes the activity, but on either button the submit
                        // button is hidden and MessageEvent(400) is posted.
                        if (confirm) {
                            getActivity().finish();
                        }
                        sure.setVisibility(View.GONE);
                        EventBus.getDefault().post(new MessageEvent(400));
                    }
                });
    }

    @OnClick({R.id.sure})
    public void onViewClicked(View view) {
        // Overwrites any photo view id stored earlier, which matters for the next onImagePicked.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.sure:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCarCodeResult(String code) {
        //车辆认证返回车辆编码，为空时沿用已有的
        if (!code.isEmpty()) {
            carCode = code;
        }
        // Runs whether or not the code changed, so carId is reloaded. loadCarByCode returns
        // without a request while carCode is still empty.
        loadCarByCode(carCode);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Looks up the car by the given value with a fixed plateColor of 2. A non-null result fills
     * the transport number row from roadTransport. A null result changes nothing.
     */
    public void queryIcreditNum(String icreditNum) {
        HttpParams params = new HttpParams();
        params.put("plateNum", icreditNum);
        params.put("plateColor", 2);

        String url = "https://api.cargo.example/order/v1/pub/findIcreditNum";
        PostRequest<QueryMsg<DataMap<String, Object>>> postRequest =
                OkGo.<QueryMsg<DataMap<String, Object>>>post(url).params(params);
        postRequest.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                DataMap<String, Object> map = response.body().getData();
                if (map != null) {
                    tvCarTransportNo.setValue(map.getAllString("roadTransport"), true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    /**
     * 加载车辆数据
     */
    public final void loadCarByCode(String carCode) {
        if (carCode == null || carCode.isEmpty()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("carCode", carCode);

        String url = "https://api.cargo.example/user/v1/tmsUserCar/findByCardCode";
        GetRequest<QueryMsg<DataMap<String, Object>>> getRequest =
                OkGo.<QueryMsg<DataMap<String, Object>>>get(url).params(params);
        getRequest.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), false) {
            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                DataMap<String, Object> body = response.body().data;
                // Only carId is taken from the response. onFail and onError are empty, so on
                // failure carId keeps its previous value.
                carId = body.getInteger("carId");
            }

            @Override
            public void onFail(int code, String message) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public final void onImagePicked(String imagePath) {
        // Only the transport photo view is handled; any other stored id drops the picked image.
        switch (clickedViewId) {
            case R.id.pv_transport_front:
                // The path is kept before uploading so onImageUploaded can show it, or
                // clearImagePath can reset it on failure.
                currentImagePath = imagePath;
                uploadImage(imagePath, 19);
                break;
        }
    }

    /**
     * 向服务器提交车辆信息
     */
    public final void submit() {
        // Checks run in order (image, transport number, transport licence) and stop at the first
        // failure, each with its own hint.
        if (uploadedImageData == null) {
            showToast("请认证运输许可证");
            return;
        }
        if (ViewHelper.checkEmptyAndHint(tvCarTransportNo.getValueView())) {
            return;
        }
        if (ViewHelper.checkEmptyAndHint(tvCarTransportRun.getValueView())) {
            return;
        }
        // Reusing requestParams means the puts below add to the caller's object.
        HttpParams params = requestParams;
        if (params == null) {
            if (carCode.isEmpty() && attestationData == null) {
                showToast("请先进行行驶证认证");
                return;
            }
            params = new HttpParams();
            params.put("type", "icredit");
            // Takes carId from the saved record when there is one, otherwise the value loaded by
            // loadCarByCode.
            params.put("carId", attestationData == null ? carId : attestationData.getInteger("carId"));
            // When carCode is empty, the check above guarantees attestationData is non-null, so
            // the saved record's carCode is used.
            params.put("carCode", carCode.isEmpty()
                    ? attestationData.getAllString("carCode") : carCode);
        }
        params.put("transportBusinessLicense", ViewHelper.getViewText(tvCarTransportNo.getValueView()));
        params.put("carTransportLicence", ViewHelper.getViewText(tvCarTransportRun.getValueView()));
        params.put("carTransportLicenceImg", uploadedImageData.getAllString("carTransportLicenceImg"));

        String url = "https://api.cargo.example/user/v1/tmsUserCar/driverSaveCarStep";
        PostRequest<QueryMsg<HashMap<String, Object>>> postRequest =
                OkGo.<QueryMsg<HashMap<String, Object>>>post(url).params(params);
        postRequest.execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String message
            ) {
                // Success only opens resultDialog, whose buttons decide whether the activity
                // finishes.
                resultDialog.show();
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                showToast(message);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                showToast(message);
            }
        });
    }

    public final void onImageUploaded(int type, DataMap<String, Object> data) {
        switch (type) {
            case 19:
                // The server's response replaces any image data seeded from the saved record.
                uploadedImageData = data;

                //根据车辆编码查询道路运输证号
                if (!carCode.isEmpty() || attestationData != null) {
                    // Uses carCode if set, otherwise the saved record's carCode. With neither, the
                    // lookup is skipped.
                    queryIcreditNum(carCode.isEmpty() ? attestationData.getAllString("carCode") : carCode);
                }
                // Shows the local file only after the upload has succeeded.
                imgPvTransportFront.loadPhoto(currentImagePath, true);
                break;
        }
    }

    @Override
    public void fillInfo(DataMap<String, Object> data, boolean isViewPagerFragment) {
        this.attestationData = data;
        // Outside a view pager the views are refreshed at once; otherwise the data is only stored.
        if (!isViewPagerFragment) {
            initView();
        }
    }

    public void setRequestParams(HttpParams params) {
        this.requestParams = params;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean shouldLazyLoad() {
        // While requestParams is set, leaving is intercepted. The dialog finishes the activity on
        // confirm, and returning true reports the case as handled.
        if (requestParams != null) {
            new DisplayedDialog(getActivity())
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .setTitle1("您的信息还未保存，中途退出将会丢失填写的信息，确定退出吗？")
                    .setOnListener(new DisplayedDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                getActivity().finish();
                            }
                        }
                    }).show();
            return true;
        }
        return super.shouldLazyLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yunshu_attestation;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is processed only if it is RESULT_OK and the page is visible.
        if (resultCode != Activity.RESULT_OK) return;
        if (!isPageVisible()) return;
        String imagePath;
        switch (requestCode) {
            // 相册
            case 100:
                // Request code 100 is the album pick: the returned content Uri is resolved to a
                // file path.
                Uri uri = data.getData();
                imagePath = PhotoSelector.getRealPathFromUri(getActivity(), uri);
                onImagePicked(imagePath);
                break;
            case 1000:
                // Request code 1000 takes the path stored in PhotoSelector.currentPhotoPath
                // instead of reading the Intent.
                imagePath = Uri.fromFile(new File(PhotoSelector.currentPhotoPath)).getPath();
                onImagePicked(imagePath);
                break;
            default:
                break;
        }
    }

    public final void clearImagePath(int type) {
        switch (type) {
            case 19:
                // Only the displayed path is reset; uploadedImageData keeps its earlier value.
                currentImagePath = "";
                break;
            default:
                break;
        }
    }

    /**
     * Compresses the picked file through PhotoSelector.compressImage with 500 and posts it with
     * the type code. The same type is passed to onImageUploaded on success or to clearImagePath on
     * failure, so all three must use matching codes, here 19.
     */
    public void uploadImage(final String imagePath, final int type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("file", PhotoSelector.compressImage(imagePath, 500));

        String url = "https://api.cargo.example/order/v1/pub/upload/upLoadImg";
        PostRequest<QueryMsg<DataMap<String, Object>>> postRequest =
                OkGo.<QueryMsg<DataMap<String, Object>>>post(url).params(params);
        postRequest.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                showToast(message);
                DataMap<String, Object> data = response.body().getData();
                onImageUploaded(type, data);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                showToast(message);
                clearImagePath(type);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                showToast(message);
                clearImagePath(type);
            }
        });
    }
}
