/*
 * Collects identity-card data for verification. The user photographs or picks the front and back
 * images, each one is uploaded, and the fields the server returns fill the form. The confirm view
 * then submits either a new record or an update. initView resets the form, and when auth info
 * already exists fetchIdcardInfo loads it, starts queryAccountInfo and passes the record to
 * fillInfo, which switches the form between read-only and editable. The shared requestCode field
 * records which view last asked for an image, so onImagePicked can route the result to the front
 * or back side. Upload responses are kept in frontImageData and backImageData, which submitNewAuth
 * requires and submitUpdateAuth sends only when they are present.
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

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belteno.freight.R;
import com.belteno.freight.bean.InfoBean;
import com.belteno.freight.view.PhotoGroupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.base.BaseFragment;
import app.common.core.listener.ScrollFragmentListener;
import app.photo.PhotoSelector;

import app.common.DataMap;
import app.common.MessageEvent;

import http.model.QueryMsg;
import http.utils.Constant;

import app.net.http.JsonCallback;

import app.ui.DateFormatter;
import app.ui.ViewHelper;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * progressHelper, showToast and isPageVisible are not declared here and are inherited from
 * BaseFragment.
 */
public class ShenFenAttestationFragment extends BaseFragment {

    @BindView(R.id.pv_idcard_front)
    public PhotoGroupView imgPvcardFront;
    @BindView(R.id.pv_idcard_back)
    public PhotoGroupView imgPvcardBack;
    @BindView(R.id.tv_name_attestation)
    public TitleRowEditText tvName;
    @BindView(R.id.tv_idnumber_attestation)
    public TitleRowEditText tvIdnumber;
    @BindView(R.id.tv_address_attestation)
    public TitleRowEditText tvAddress;
    //生效时间
    @BindView(R.id.tv_time_from)
    public TextView timeFrom;
    //失效时间
    @BindView(R.id.time_to)
    public TextView timeTo;
    /**
     * fillInfo hides this view for a verified, unexpired record and otherwise shows it with a
     * label that depends on whether a record exists.
     */
    @BindView(R.id.sure)
    public TextView sure;

    public ShenFenAttestationFragment() {
        // Required empty public constructor
    }

    /**
     * These paths come either from a newly picked image or from the fetched record. clearImagePath
     * resets one of them to "" when its upload fails.
     */
    public String frontImagePath, backImagePath;
    /**
     * The last fetched record. queryAccountInfo's failure handler reuses it to refill the form.
     */
    public InfoBean authInfo;
    public DisplayedDialog successDialog;
    public ScrollFragmentListener scrollListener;

    @Override
    public void initView() {
        // A null record only makes the inputs editable and labels the button. It does not clear
        // any text already shown.
        fillInfo(null, false);

        if (progressHelper.hasAuthInfo()) {
            fetchIdcardInfo();
        }

        // Both buttons ask the listener to scroll to page 1. Confirm first re-runs initView, which
        // fetches and refills the form again and also replaces this dialog with a new one.
        successDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1("身份证认证成功")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        if (confirmed) {
                            initView();
                            if (scrollListener != null) {
                                scrollListener.onScrollTo(1);
                            }
                        } else {
                            if (scrollListener != null) {
                                scrollListener.onScrollTo(1);
                            }
                        }
                    }
                });
    }

    @Override
    public void initAdapter() {
        PickerOptions pickerOptions = new PickerOptions(2);
        pickerOptions.context = getActivity();
        pickerOptions.textContentCancel = "取消";
        // One picker serves both date fields. The select listener writes the formatted date into
        // whichever TextView the picker was shown for, as both text and tag.
        pickerOptions.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateFormatter.format(date);
                if (v instanceof TextView) {
                    ((TextView) v).setText(time);
                    v.setTag(time);
                }
            }
        };
        timePicker = new TimePickerView(pickerOptions);
        timePicker.setTitleText("请选择时间");

        imgPvcardFront.setPhotoType(1);
        imgPvcardBack.setPhotoType(2);
    }

    public TimePickerView timePicker;
    /**
     * Set by the photo views' callbacks and by onViewClicked, and read by onImagePicked once an
     * image returns. Its value must equal pv_idcard_front or pv_idcard_back for a picked image to
     * be used.
     */
    public int requestCode;

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shenfen_attestation;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The callback value is stored as-is, and it must match the view ids that onImagePicked
        // switches on.
        imgPvcardFront.setOnCallBackListener(new PhotoGroupView.OnCallBackListener() {
            @Override
            public void onCallBack(int resourceId) {
                requestCode = resourceId;
            }
        });

        imgPvcardBack.setOnCallBackListener(new PhotoGroupView.OnCallBackListener() {
            @Override
            public void onCallBack(int resourceId) {
                requestCode = resourceId;
            }
        });
    }

    /**
     * On success the account query starts first, then the record is stored and shown in enabled
     * mode. Because the query is asynchronous, its failure handler can refill the form afterwards
     * with isEnable false.
     */
    public final void fetchIdcardInfo() {
        String url = "https://www.cargo-service.example/user/v1/register/findCarOwnerAuth";

        OkGo.<QueryMsg<InfoBean>>get(url)
                .params("type", "tmsUserIdcard")
                .execute(new JsonCallback<QueryMsg<InfoBean>>(getActivity(), true) {

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<InfoBean>> body, String msg) {
                        queryAccountInfo();
                        // If the response carries no data, fillInfo falls into its empty-record
                        // branch.
                        authInfo = body.body().getData();
                        fillInfo(authInfo, true);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is ignored unless it returned RESULT_OK and this page is currently visible.
        if (resultCode == Activity.RESULT_OK && isPageVisible()) {
            switch (requestCode) {
                case 1000:
                    // 请求拍照
                    File file = new File(PhotoSelector.currentPhotoPath);
                    Uri fileUri = Uri.fromFile(file);
                    onImagePicked(fileUri.getPath());
                    break;
                case 19:
                    // The certificate camera returns its image path through the result intent.
                    onImagePicked(CameraActivity.getImagePath(data));
                    break;
                case 100:
                    // 从相册选择
                    onImagePicked(PhotoSelector.getRealPathFromUri(getActivity(), data.getData()));
                    break;
            }
        }
    }

    @OnClick(value = {R.id.tv_time_from, R.id.time_to, R.id.sure})
    public void onViewClicked(View view) {
        // The clicked id is written into the same shared requestCode field that the photo views'
        // callbacks set.
        this.requestCode = view.getId();
        switch (view.getId()) {
            case R.id.tv_time_from:
                // Passing the target TextView to show is how the shared select listener knows
                // which date field to fill.
                timePicker.show(timeFrom);
                break;
            case R.id.time_to:
                timePicker.show(timeTo);
                break;
            case R.id.sure:
                // Whether auth info already exists decides between updating the record and
                // creating a new one.
                if (progressHelper.hasAuthInfo()) {
                    submitUpdateAuth();
                } else {
                    submitNewAuth();
                }
                break;
        }
    }

    public final void submitNewAuth() {
        // The checks run in field order, and submission stops at the first one that returns true.
        if (ViewHelper.checkEmptyAndHint(tvName.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvIdnumber.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvAddress.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(timeFrom)) return;
        if (ViewHelper.checkEmptyAndHint(timeTo)) return;

        // A new record needs the server data from both uploads, because the image parameters are
        // read from those responses and not from the local paths.
        if (frontImageData == null) {
            showToast("请认证身份证正面");
            return;
        }

        if (backImageData == null) {
            showToast("请认证身份证背面");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("type", "tmsUserIdcard");
        params.put("idcardRealname", ViewHelper.getViewText(tvName.getValueView()));
        params.put("idcardCode", ViewHelper.getViewText(tvIdnumber.getValueView()));
        params.put("idcardAddress", ViewHelper.getViewText(tvAddress.getValueView()));

        params.put("idcardFront", frontImageData.getAllString("idcardFront"));
        params.put("idcardReverse", backImageData.getAllString("idcardReverse"));
        params.put("lepUrlA", frontImageData.getAllString("lepUrlA"));
        params.put("lepUrlB", backImageData.getAllString("lepUrlB"));
        // The date text may come from the picker, from the back-side upload result or from the
        // fetched record.
        params.put("idcardStartDate", ViewHelper.getViewText(timeFrom));
        params.put("idcardEndDate", ViewHelper.getViewText(timeTo));

        //提交审核
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.cargo-service.example/user/v1/tmsUserDriver/driverSaveStep")
                .params(params)
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> body, String msg) {
                        // After success the fragment marks itself verified, posts two
                        // MessageEvents for other subscribers and shows the success dialog.
                        progressHelper.setVerified(true);

                        EventBus.getDefault().post(new MessageEvent(202));
                        EventBus.getDefault().post(new MessageEvent(2008));

                        successDialog.show();
                    }
                });
    }

    /**
     * Uses the same text checks as submitNewAuth, but the images are optional: a side that was not
     * uploaded in this session is left out of the request.
     */
    public final void submitUpdateAuth() {
        if (ViewHelper.checkEmptyAndHint(tvName.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvIdnumber.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(tvAddress.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(timeFrom)) return;
        if (ViewHelper.checkEmptyAndHint(timeTo)) return;

        HttpParams params = new HttpParams();
        // The user id here comes from Constant.mPreManager, while the other requests use
        // progressHelper.getUserId().
        params.put("userId", Constant.mPreManager.getUserId());
        params.put("idcardRealname", ViewHelper.getViewText(tvName.getValueView()));
        params.put("idcardCode", ViewHelper.getViewText(tvIdnumber.getValueView()));
        params.put("idcardAddress", ViewHelper.getViewText(tvAddress.getValueView()));
        if (frontImageData != null) {
            params.put("idcardFront", frontImageData.getAllString("idcardFront"));
            params.put("lepUrlA", frontImageData.getAllString("lepUrlA"));
        }
        if (backImageData != null) {
            params.put("idcardReverse", backImageData.getAllString("idcardReverse"));
            params.put("lepUrlB", backImageData.getAllString("lepUrlB"));
        }
        params.put("idcardStartDate", ViewHelper.getViewText(timeFrom));
        params.put("idcardEndDate", ViewHelper.getViewText(timeTo));
        // accountStatusCode comes from queryAccountInfo, and only the value -3 adds
        // uploadImageFlag.
        if (accountStatusCode == -3) {
            params.put("uploadImageFlag", "1");
        }

        //提交审核
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.cargo-service.example/user/v1/tmsUserIdcard/update")
                .params(params)
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> body, String msg) {
                        progressHelper.setVerified(true);

                        EventBus.getDefault().post(new MessageEvent(202));
                        EventBus.getDefault().post(new MessageEvent(2008));

                        successDialog.show();
                    }
                });
    }

    /**
     * Holds 0 until queryAccountInfo answers, then the code from either its success or its failure
     * response.
     */
    public int accountStatusCode = 0;

    public final void queryAccountInfo() {
        OkGo.<QueryMsg<Object>>post("https://www.cargo-service.example/user/v1/tmsUserDriver/queryUserAccountInfo")
                .params("userId", progressHelper.getUserId())
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), false) {
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Unlike the other handlers, this one does not call super. It stores the
                        // failure code and refills the last record with isEnable false, which
                        // forces fillInfo's editable branch when a record exists.
                        accountStatusCode = code;
                        fillInfo(authInfo, false);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> body, String msg) {
                        // A successful response also stores its code, so a later update request
                        // can test it.
                        int code = body.body().getCode();
                        accountStatusCode = code;
                    }
                });
    }

    public void setOnScrollFragmentListener(ScrollFragmentListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 1 and 14 are the upload types that onImagePicked uses for front and back. Any other value
     * does nothing, and the side's earlier upload data is kept.
     */
    public final void clearImagePath(int requestCode) {
        switch (requestCode) {
            case 1:
                frontImagePath = "";
                break;
            case 14:
                backImagePath = "";
                break;
        }
    }

    /**
     * A non-null record picks read-only or editable mode and copies its values. A null record only
     * enables the inputs and sets the button label to 确认信息.
     */
    public final void fillInfo(InfoBean data, boolean isEnable) {
        if (data != null) {
            // The parsed end date is compared with the current time in milliseconds. For example,
            // an end date that is already in the past makes isExpired true and forces the editable
            // branch even for a verified user.
            boolean isExpired = System.currentTimeMillis() > DateFormatter.parse(data.getTmsUserIdcard().getIdcardEndDate());
            frontImagePath = data.getTmsUserIdcard().getIdcardFront();
            backImagePath = data.getTmsUserIdcard().getIdcardReverse();
            tvName.setValue(data.getTmsUserIdcard().getIdcardRealname());
            tvIdnumber.setValue(data.getTmsUserIdcard().getIdcardCode());

            // Read-only mode needs all three conditions. A verified, unexpired record filled from
            // fetchIdcardInfo (isEnable true) is locked, while the same record refilled from the
            // account query's failure (isEnable false) becomes editable.
            if (!isExpired && isEnable && progressHelper.isVerified()) {
                tvName.setIsInput(false);
                tvIdnumber.setIsInput(false);
                tvAddress.setIsInput(false);
                timeFrom.setClickable(false);
                timeTo.setClickable(false);
                sure.setVisibility(View.GONE);

                imgPvcardFront.loadPhoto(frontImagePath, false);
                imgPvcardBack.loadPhoto(backImagePath, false);
                tvAddress.setValue(data.getTmsUserIdcard().getIdcardAddress());
            } else {
                tvAddress.setIsInput(true);
                timeFrom.setClickable(true);
                timeTo.setClickable(true);
                sure.setVisibility(View.VISIBLE);
                sure.setText("更新信息");

                // Even in editable mode, the name and ID number stay read-only while
                // progressHelper reports real-name locking.
                if (progressHelper.isRealNameLocked()) {
                    tvName.setIsInput(false);
                    tvIdnumber.setIsInput(false);
                } else {
                    tvName.setIsInput(true);
                    tvIdnumber.setIsInput(true);
                }

                imgPvcardFront.loadPhoto(frontImagePath, true);
                imgPvcardBack.loadPhoto(backImagePath, true);
                tvAddress.setValue(data.getTmsUserIdcard().getIdcardAddress(), true);
            }

            // A missing or empty date clears the field so that text from an earlier fill does not
            // remain.
            if (data.getTmsUserIdcard().getIdcardStartDate() != null &&
                    !data.getTmsUserIdcard().getIdcardStartDate().isEmpty()) {
                timeFrom.setText(data.getTmsUserIdcard().getIdcardStartDate());
            } else {
                timeFrom.setText("");
            }
            if (data.getTmsUserIdcard().getIdcardEndDate() != null &&
                    !data.getTmsUserIdcard().getIdcardEndDate().isEmpty()) {
                timeTo.setText(data.getTmsUserIdcard().getIdcardEndDate());
            } else {
                timeTo.setText("");
            }
        } else {
            tvName.setIsInput(true);
            tvIdnumber.setIsInput(true);
            tvAddress.setIsInput(true);
            timeFrom.setClickable(true);
            timeTo.setClickable(true);
            sure.setVisibility(View.VISIBLE);
            sure.setText("确认信息");
        }
    }

    /**
     * The server response from each side's successful upload. Each stays null until that side
     * uploads.
     */
    public DataMap<String, Object> frontImageData, backImageData;

    /**
     * The path is stored before the upload so onImageUploaded can display it. A requestCode that
     * matches neither view id discards the image.
     */
    public final void onImagePicked(String path) {
        switch (requestCode) {
            case R.id.pv_idcard_front:
                frontImagePath = path;
                uploadImage(path, 1);
                break;
            case R.id.pv_idcard_back:
                backImagePath = path;
                uploadImage(path, 14);
                break;
        }
    }

    /**
     * The final requestCode parameter hides the field and is captured by the callback, so the
     * response goes to the right side even if the field changes while the upload runs.
     */
    public void uploadImage(String path, final int requestCode) {
        HttpParams params = new HttpParams();
        params.put("type", requestCode);
        params.put("userId", progressHelper.getUserId());
        params.put("file", PhotoSelector.compress(path, 800));
        OkGo.<QueryMsg<DataMap<String, Object>>>post("https://www.cargo-service.example/order/v1/pub/upload/upLoadImg")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // Error and failure both show the message and clear only this side's path,
                        // and any earlier DataMap for this side stays in place.
                        showToast(error);
                        clearImagePath(requestCode);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast(msg);
                        clearImagePath(requestCode);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        DataMap<String, Object> data = response.body().getData();
                        onImageUploaded(requestCode, data);
                    }
                });
    }

    /**
     * Case 1 stores the front data and fills the name, ID number and address returned for it. Case
     * 14 stores the back data and fills the two dates.
     */
    public final void onImageUploaded(int requestCode, DataMap<String, Object> data) {
        switch (requestCode) {
            case 1:
                frontImageData = data;
                imgPvcardFront.loadPhoto(frontImagePath, true);
                tvName.setValue(data.getAllString("idcardRealname"), true);
                tvIdnumber.setValue(data.getAllString("idcardCode"), true);
                tvAddress.setValue(data.getAllString("idcardAddress"), true);
                break;
            case 14:
                backImageData = data;
                imgPvcardBack.loadPhoto(backImagePath, true);

                //有效日期
                timeFrom.setText(backImageData.getAllString("issueDate"));
                // An expiry text containing 长期 becomes 2099-12-31, which gives the field a
                // concrete date. Any other text is copied exactly as returned.
                timeTo.setText(backImageData.getAllString("expiryDate").contains("长期") ? "2099-12-31" : backImageData.getAllString("expiryDate"));
                break;
        }
    }
}
