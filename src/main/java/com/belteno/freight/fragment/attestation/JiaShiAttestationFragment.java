/*
 * Runs the driver-licence step of account attestation. The user supplies photos of the licence
 * front, the licence back and the qualification certificate, and can edit the text and date
 * fields. A photo tap records its view id in clickedViewId. The picked or captured image returns
 * through onActivityResult and handleImagePath, which assigns a type code. uploadImage then sends
 * the image, and applyUploadData stores the server's DataMap and, for the licence front, fills the
 * form. The submit button calls submitDriverStep for a first submission or updateDriverInfo when a
 * record exists. loadDriverInfo pre-fills the form from the server and decides which parts stay
 * editable.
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
import com.belteno.freight.bean.InfoBean;
import com.belteno.freight.view.PhotoGroupView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import app.base.BaseFragment;
import app.net.http.JsonCallback;
import app.photo.PhotoSelector;
import app.ui.DateFormatter;
import app.ui.ViewHelper;

import app.common.DataMap;
import app.common.MessageEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * The three photo slots share one numeric type code per slot: 3 for the licence front, 15 for the
 * back and 16 for the certificate. handleImagePath, uploadImage, clearPhotoPathByType and
 * applyUploadData must all use the same codes.
 */
public class JiaShiAttestationFragment extends BaseFragment {

    @BindView(R.id.pv_driver_front)
    public PhotoGroupView imgPvDriverFront;
    @BindView(R.id.pv_driver_back)
    public PhotoGroupView imgPvDriverBack;
    @BindView(R.id.pv_cer_front)
    public PhotoGroupView imgPvCerFront;

    @BindView(R.id.tv_car_name)
    public TitleRowEditText tvCarName;
    @BindView(R.id.tv_car_model)
    public TitleRowEditText tvCarModel;
    @BindView(R.id.tv_office)
    public TitleRowEditText tvOffice;
    @BindView(R.id.tv_driverLicence_no)
    public TitleRowEditText tvDriverLicenceNo;
    @BindView(R.id.tv_certificate_no)
    public TitleRowEditText tvCertificateNo;
    @BindView(R.id.tv_time_from)
    public TextView timeFrom;
    @BindView(R.id.time_to)
    public TextView timeTo;
    /**
     * One picker serves both date fields. The view passed to show() is the one that receives the
     * chosen date.
     */
    public TimePickerView timePicker;


    /**
     * Each map stays null until the upload for its photo succeeds. submitDriverStep refuses to
     * post while any of them is null. updateDriverInfo sends image keys only for the maps that are
     * set. A later failed upload does not null them again.
     */
    public DataMap<String, Object> driverLicenceData, driverLicenceReverseData, driverCertificationData;
    /**
     * Built in initView. Its confirm button calls initView again, which rebuilds the picker and
     * this dialog and, when hasDriverInfo() is true, reloads the record from the server.
     */
    public DisplayedDialog resultDialog;
    @BindView(R.id.sure)
    public TextView sure;


    /**
     * These hold either a local file path from the picker or an image value from the server set by
     * loadDriverInfo. They are reset to an empty string when an upload for that slot fails.
     */
    public String driverFrontPath, driverBackPath, cerFrontPath;
    /**
     * Photo callbacks and onViewClicked both write this field. handleImagePath reads it to decide
     * which slot a returned image belongs to. After a date or submit click it holds a non-photo
     * id, so an image result arriving then matches no case and is dropped.
     */
    public int clickedViewId;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jiashi_attestation;
    }

    @Override
    public void initView() {
        // Cancel text, listener and title are set on the options before the TimePickerView is
        // built from them.
        PickerOptions options = new PickerOptions(2);
        options.context = getActivity();
        options.textContentCancel = "取消";
        options.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateFormatter.formatDate(date);
                // The listener receives the view given to show(), either timeFrom or timeTo. The
                // formatted date is written as both its text and its tag, so the two stay equal.
                if (v instanceof TextView) {
                    ((TextView) v).setText(dateStr);
                    v.setTag(dateStr);
                }
            }
        };
        timePicker = new TimePickerView(options);
        timePicker.setTitleText("请选择时间");

        // Sets the first lock state from the stored flag: either all inputs and both dates are
        // locked with the button hidden, or all are editable. If loadDriverInfo runs below, its
        // asynchronous response can override this state using the server's confirm status.
        if (Constant.mPreManager.isConfirmed()) {
            tvCarName.setIsInput(false);
            tvCarModel.setIsInput(false);
            tvOffice.setIsInput(false);
            tvDriverLicenceNo.setIsInput(false);
            tvCertificateNo.setIsInput(false);
            timeFrom.setClickable(false);
            timeTo.setClickable(false);
            sure.setVisibility(View.GONE);
        } else {
            tvCarName.setIsInput(true);
            tvCarModel.setIsInput(true);
            tvOffice.setIsInput(true);
            tvDriverLicenceNo.setIsInput(true);
            tvCertificateNo.setIsInput(true);
            timeFrom.setClickable(true);
            timeTo.setClickable(true);
            sure.setVisibility(View.VISIBLE);
            sure.setText("确认信息");
        }
        // Only fetches the server record when the stored flag says one exists. Otherwise the form
        // starts empty and the photos must be uploaded.
        if (Constant.mPreManager.hasDriverInfo()) {
            loadDriverInfo();
        }
        resultDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1("驾驶证认证成功！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            initView();
                        }
                    }
                });
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Only the two licence slots get photo type 3 here; the certificate slot is left
        // unchanged.
        imgPvDriverFront.setPhotoType(3);
        imgPvDriverBack.setPhotoType(3);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Each callback only records the tapped slot's id. handleImagePath compares this id
        // against R.id.pv_driver_front, pv_driver_back and pv_cer_front, so imgId must be one of
        // those view ids for the returned image to be routed.
        imgPvDriverFront.setOnCallBackListener(new PhotoGroupView.OnCallBackListener() {
            @Override
            public void onCallBack(int imgId) {
                clickedViewId = imgId;
            }
        });

        imgPvDriverBack.setOnCallBackListener(new PhotoGroupView.OnCallBackListener() {
            @Override
            public void onCallBack(int imgId) {
                clickedViewId = imgId;
            }
        });
        imgPvCerFront.setOnCallBackListener(new PhotoGroupView.OnCallBackListener() {
            @Override
            public void onCallBack(int imgId) {
                clickedViewId = imgId;
            }
        });
    }


    /**
     * Used for a first submission. Checks run in this order: all three uploads have succeeded, the
     * licence number matches the stored ID card number, and then each field is non-empty. It stops
     * at the first failure, then posts every field plus the three image values from the upload
     * maps.
     */
    public final void submitDriverStep() {
        if (driverLicenceData == null) {
            showToast("请认证驾驶证正面");
            return;
        }
        if (driverLicenceReverseData == null) {
            showToast("请认证驾驶证背面");
            return;
        }
        if (driverCertificationData == null) {
            showToast("请认证从业资格证");
            return;
        }
        // The Roman numeral Ⅹ is replaced with the Latin letter X on both sides before comparing.
        // For example, "12345Ⅹ" and "12345X" match. The comparison is still exact and
        // case-sensitive, so a lower-case "x" would not match an upper-case "X".
        String idcard = ViewHelper.getViewText(tvDriverLicenceNo.getValueView()).replace("Ⅹ", "X");
        if (!idcard.equals(Constant.mPreManager.getIdCardNo().replace("Ⅹ", "X"))) {
            showToast("驾驶证与身份证不一致");
            return;
        }
        // A true result from checkEmptyAndHint aborts the submission. Fields are checked in this
        // order, so only the first empty one is reported.
        if (ViewHelper.checkEmptyAndHint(tvCarName.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvCarModel.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvOffice.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvDriverLicenceNo.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvCertificateNo.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(timeFrom)) return;
        if (ViewHelper.checkEmptyAndHint(timeTo)) return;

        HttpParams params = new HttpParams();
        params.put("type", "tmsUserDriver");
        params.put("driverName", ViewHelper.getViewText(tvCarName.getValueView()));
        params.put("driverLicence", ViewHelper.getViewText(tvDriverLicenceNo.getValueView()));
        params.put("driverModel", ViewHelper.getViewText(tvCarModel.getValueView()));
        params.put("driverIssuedBy", ViewHelper.getViewText(tvOffice.getValueView()));
        params.put("driverStartDate", ViewHelper.getViewText(timeFrom));
        params.put("driverEndDate", ViewHelper.getViewText(timeTo));
        params.put("driverCertification", ViewHelper.getViewText(tvCertificateNo.getValueView()));
        // Each image value is read from the upload response map under the same key that the
        // request sends.
        params.put("driverLicenceImage", driverLicenceData.getAllString("driverLicenceImage"));
        params.put("driverLicenceReverseImage", driverLicenceReverseData.getAllString("driverLicenceReverseImage"));
        params.put("driverCertificationImage", driverCertificationData.getAllString("driverCertificationImage"));
        params.put("userId", Constant.mPreManager.getUserId());
        params.put("groupId", Constant.mPreManager.getGroupId());
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.freight-service.example/user/v1/tmsUserDriver/driverSaveStep")
                .params(params)
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String tip) {
                        // Marks the driver step as submitted, posts events with codes 202 and 2008
                        // for other subscribers, and shows the result dialog. The update path does
                        // the same on success.
                        Constant.mPreManager.setDriverSubmitted(true);
                        EventBus.getDefault().post(new MessageEvent(202));
                        EventBus.getDefault().post(new MessageEvent(2008));
                        resultDialog.show();
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the user confirmed and this fragment is the visible page.
        // Otherwise the returned image is ignored.
        if (resultCode == Activity.RESULT_OK && isPageVisible()) {
            switch (requestCode) {
                // Request 19 returns a path from the certificate camera. Request 1000 ignores the
                // intent and uses the path PhotoSelector recorded before capture. Request 100
                // resolves the content Uri from the gallery into a file path.
                case 19:
                    String imagePath1 = CameraActivity.getImagePath(data);
                    handleImagePath(imagePath1);
                    break;
                case 1000:
                    final String imagePath2 = Uri.fromFile(new File(PhotoSelector.currentPhotoPath)).getPath();
                    handleImagePath(imagePath2);
                    break;
                case 100:
                    Uri uri = data.getData();
                    final String imagePath = PhotoSelector.getRealPathFromUri(getActivity(), uri);
                    handleImagePath(imagePath);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.sure, R.id.tv_time_from, R.id.time_to})
    public void onViewClicked(View view) {
        // The id is stored for every click, which replaces any photo slot id recorded earlier.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.tv_time_from:
                timePicker.show(timeFrom);
                break;
            case R.id.time_to:
                timePicker.show(timeTo);
                break;
            case R.id.sure:
                // Chooses the endpoint from the stored hasDriverInfo flag: update an existing
                // record or submit a new one.
                if (Constant.mPreManager.hasDriverInfo()) {
                    updateDriverInfo();
                } else {
                    submitDriverStep();
                }
                break;

        }

    }

    /**
     * Same identity and empty-field checks as submitDriverStep, but it does not require new
     * uploads. Image keys are added only for slots re-uploaded in this session, so unchanged
     * images are left out of the request.
     */
    public final void updateDriverInfo() {
        String idcard = ViewHelper.getViewText(tvDriverLicenceNo.getValueView()).replace("Ⅹ", "X");
        if (!idcard.equals(Constant.mPreManager.getIdCardNo().replace("Ⅹ", "X"))) {
            showToast("驾驶证与身份证不一致");
            return;
        }
        if (ViewHelper.checkEmptyAndHint(tvCarName.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvCarModel.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvOffice.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvDriverLicenceNo.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvCertificateNo.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(timeFrom)) return;
        if (ViewHelper.checkEmptyAndHint(timeTo)) return;

        HttpParams params = new HttpParams();
        params.put("type", "tmsUserDriver");
        params.put("driverName", ViewHelper.getViewText(tvCarName.getValueView()));
        params.put("driverLicence", ViewHelper.getViewText(tvDriverLicenceNo.getValueView()));
        params.put("driverModel", ViewHelper.getViewText(tvCarModel.getValueView()));
        params.put("driverIssuedBy", ViewHelper.getViewText(tvOffice.getValueView()));
        params.put("driverStartDate", ViewHelper.getViewText(timeFrom));
        params.put("driverEndDate", ViewHelper.getViewText(timeTo));
        params.put("driverCertification", ViewHelper.getViewText(tvCertificateNo.getValueView()));
        if (driverLicenceData != null) {
            params.put("driverLicenceImage", driverLicenceData.getAllString("driverLicenceImage"));
        }
        if (driverLicenceReverseData != null) {
            params.put("driverLicenceReverseImage", driverLicenceReverseData.getAllString("driverLicenceReverseImage"));
        }
        if (driverCertificationData != null) {
            params.put("driverCertificationImage", driverCertificationData.getAllString("driverCertificationImage"));
        }
        params.put("userId", Constant.mPreManager.getUserId());
        params.put("groupId", Constant.mPreManager.getGroupId());
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.freight-service.example/user/v1/tmsUserDriver/update")
                .params(params)
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String tip) {
                        Constant.mPreManager.setDriverSubmitted(true);
                        EventBus.getDefault().post(new MessageEvent(202));
                        EventBus.getDefault().post(new MessageEvent(2008));
                        resultDialog.show();
                    }
                });
    }

    /**
     * Fetches the stored driver record. Nothing changes unless the response contains a driver
     * section. When it does, confirmStatus 1 locks the form and any other value unlocks it. The
     * method then fills the paths, photos, texts and dates, and finally reopens the photos and
     * dates if the ID card has expired.
     */
    public final void loadDriverInfo() {
        OkGo.<QueryMsg<InfoBean>>get("https://www.freight-service.example/user/v1/register/findCarOwnerAuth")
                .params("type", "tmsUserDriver")
                .execute(new JsonCallback<QueryMsg<InfoBean>>(getActivity(), true) {
                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<InfoBean>> response, String tip) {
                        // If getTmsUserDriver() is null, the branch is skipped and the lock state
                        // set by initView remains.
                        InfoBean infoBean = response.body().getData();
                        if (infoBean.getTmsUserDriver() != null) {
                            if (infoBean.getTmsUser().getConfirmStatus() == 1) {
                                tvCarName.setIsInput(false);
                                tvCarModel.setIsInput(false);
                                tvOffice.setIsInput(false);
                                tvDriverLicenceNo.setIsInput(false);
                                tvCertificateNo.setIsInput(false);
                                timeFrom.setClickable(false);
                                timeTo.setClickable(false);
                                sure.setVisibility(View.GONE);
                            } else {
                                tvCarName.setIsInput(true);
                                tvCarModel.setIsInput(true);
                                tvOffice.setIsInput(true);
                                tvDriverLicenceNo.setIsInput(true);
                                tvCertificateNo.setIsInput(true);
                                timeFrom.setClickable(true);
                                timeTo.setClickable(true);
                                sure.setVisibility(View.VISIBLE);
                                sure.setText("确认信息");
                            }

                            // Server image values replace any local paths, so the photo views show
                            // the stored images.
                            JiaShiAttestationFragment.this.driverFrontPath = infoBean.getTmsUserDriver().getDriverLicenceImage();
                            JiaShiAttestationFragment.this.driverBackPath = infoBean.getTmsUserDriver().getDriverLicenceReverseImage();
                            JiaShiAttestationFragment.this.cerFrontPath = infoBean.getTmsUserDriver().getDriverCertificationImage();
                            // A confirmed record loads the photos with false and sets the texts
                            // with the one-argument setValue. Any other status uses true for both,
                            // the same flag that applyUploadData uses after an upload.
                            if (infoBean.getTmsUser().getConfirmStatus() == 1) {
                                imgPvDriverFront.loadPhoto(driverFrontPath, false);
                                imgPvDriverBack.loadPhoto(driverBackPath, false);
                                imgPvCerFront.loadPhoto(cerFrontPath, false);
                                tvCarName.setValue(infoBean.getTmsUserDriver().getDriverName());
                                tvCarModel.setValue(infoBean.getTmsUserDriver().getDriverModel());
                                tvOffice.setValue(infoBean.getTmsUserDriver().getDriverIssuedBy());
                                tvDriverLicenceNo.setValue(infoBean.getTmsUserDriver().getDriverLicence());
                                tvCertificateNo.setValue(infoBean.getTmsUserDriver().getDriverCertification());
                            } else {
                                imgPvDriverFront.loadPhoto(driverFrontPath, true);
                                imgPvDriverBack.loadPhoto(driverBackPath, true);
                                imgPvCerFront.loadPhoto(cerFrontPath, true);
                                tvCarName.setValue(infoBean.getTmsUserDriver().getDriverName(), true);
                                tvCarModel.setValue(infoBean.getTmsUserDriver().getDriverModel(), true);
                                tvOffice.setValue(infoBean.getTmsUserDriver().getDriverIssuedBy(), true);
                                tvDriverLicenceNo.setValue(infoBean.getTmsUserDriver().getDriverLicence(), true);
                                tvCertificateNo.setValue(infoBean.getTmsUserDriver().getDriverCertification(), true);
                                timeFrom.setClickable(true);
                                timeTo.setClickable(true);
                            }
                            // A null or empty date clears the field. The text is set directly
                            // here, without the tag the picker also writes.
                            if (infoBean.getTmsUserDriver().getDriverStartDate() == null || infoBean.getTmsUserDriver().getDriverStartDate().isEmpty()) {
                                timeFrom.setText("");
                            } else {
                                timeFrom.setText(infoBean.getTmsUserDriver().getDriverStartDate());
                            }
                            if (infoBean.getTmsUserDriver().getDriverEndDate() == null || infoBean.getTmsUserDriver().getDriverEndDate().isEmpty()) {
                                timeTo.setText("");
                            } else {
                                timeTo.setText(infoBean.getTmsUserDriver().getDriverEndDate());
                            }
                            // If the current time is past the ID card end date, the photos are
                            // reloaded with true, the dates become clickable, and the button is
                            // relabelled and shown even for a confirmed record. The text fields
                            // keep whatever input state was set above.
                            if (System.currentTimeMillis() > DateFormatter.parseToMillis(infoBean.getTmsUserIdcard().getIdcardEndDate())) {
                                imgPvDriverFront.loadPhoto(driverFrontPath, true);
                                imgPvDriverBack.loadPhoto(driverBackPath, true);
                                imgPvCerFront.loadPhoto(cerFrontPath, true);
                                timeFrom.setClickable(true);
                                timeTo.setClickable(true);
                                sure.setText("更新信息");
                                sure.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }


    /**
     * 根据type类型重置文件对应的路径
     *
     * @param type 图片类型
     */
    public final void clearPhotoPathByType(int type) {
        // Uses the same codes as handleImagePath. Unknown types do nothing. Only the path is
        // cleared, so an upload map stored by an earlier successful upload for that slot is still
        // sent on submit.
        switch (type) {
            case 3:
                driverFrontPath = "";
                break;
            case 15:
                driverBackPath = "";
                break;
            case 16:
                cerFrontPath = "";
                break;
        }
    }

    public final void handleImagePath(String path) {
        // Maps the slot recorded in clickedViewId to its path field and type code. For example,
        // after a tap on the back photo, the path goes to driverBackPath and uploadImage(path, 15)
        // is called. Any other id is ignored.
        switch (clickedViewId) {
            case R.id.pv_driver_front:
                driverFrontPath = path;
                uploadImage(driverFrontPath, 3);
                break;
            case R.id.pv_driver_back:
                driverBackPath = path;
                uploadImage(driverBackPath, 15);
                break;
            case R.id.pv_cer_front:
                cerFrontPath = path;
                uploadImage(cerFrontPath, 16);
                break;
        }
    }

    /**
     * Sends the type code with a compressed copy of the file. On error or failure it shows the
     * message and clears that slot's path. On success it shows the server tip and passes the
     * response map to applyUploadData with the same captured type.
     */
    public void uploadImage(String filePath, final int type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        // A compressed copy is sent rather than the original file; 500 is passed straight to
        // PhotoSelector.compress.
        params.put("file", PhotoSelector.compress(filePath, 500));
        OkGo.<QueryMsg<DataMap<String, Object>>>post("https://www.freight-service.example/order/v1/pub/upload/upLoadImg")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        showToast(errMsg);
                        clearPhotoPathByType(type);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        showToast(errMsg);
                        clearPhotoPathByType(type);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String tip) {
                        showToast(tip);
                        DataMap<String, Object> data = response.body().getData();

                        applyUploadData(type, data);
                    }
                });
    }

    /**
     * Stores the map for the slot and reloads its photo from the current path. Only type 3, the
     * licence front, fills the form, including the certificate number and both dates. Types 15 and
     * 16 only store their map.
     */
    public final void applyUploadData(int type, DataMap<String, Object> data) {
        switch (type) {
            case 3:
                driverLicenceData = data;
                imgPvDriverFront.loadPhoto(driverFrontPath, true);
                tvCarName.setValue(driverLicenceData.getAllString("driverName"), true);
                tvCarModel.setValue(data.getAllString("driverModel"), true);
                tvDriverLicenceNo.setValue(data.getAllString("driverLicence"), true);
                tvCertificateNo.setValue(data.getAllString("driverCertification"), true);
                tvOffice.setValue(data.getAllString("driverIssuedBy"), true);
                // Dates from the upload are written as text only. Unlike the picker, no tag is
                // set.
                timeFrom.setText(data.getAllString("driverStartDate"));
                timeTo.setText(data.getAllString("driverEndDate"));
                break;
            case 15:
                driverLicenceReverseData = data;
                imgPvDriverBack.loadPhoto(driverBackPath, true);
                break;
            case 16:
                driverCertificationData = data;
                imgPvCerFront.loadPhoto(cerFrontPath, true);
                break;

        }
    }


}
