/*
 * Screen where an identity-verified user enters bank card details to apply as a captain. initView
 * fills the read-only name and ID number from stored preferences and requests the bank list, which
 * ends up in the bottom dialog built in initData. The scan icon opens the photo picker; its result
 * returns through onActivityResult to onBankCardScanned, which uploads the image and fills card
 * number and bank from the response. selectedViewId is set on every click and decides whether a
 * returned photo counts as a card scan. The bank TextView holds the chosen bank id in its tag, and
 * submitCaptain sends that id with the card number and phone.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import app.common.DataMap;
import app.common.MessageEvent;

import app.base.BaseActivity;
import app.photo.PhotoSelector;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.net.http.JsonCallback;

import app.ui.ViewHelper;

import view.CustomEditText;
import view.EditTextPhone;
import view.bottomlistdialog.BottomListDialog;
import view.bottomlistdialog.CheckBean;

// 申请成为车长界面
public class BecomCaptainActivity extends BaseActivity {


    @BindView(R.id.tv_bank_card_code)
    public TextView tvBankCardCode;
    @BindView(R.id.et_bank_card_code)
    public EditText etBankCardCode;
    @BindView(R.id.tv_havecardname_layout)
    public TextView tvHavecardnameLayout;
    @BindView(R.id.et_havecardname_layout)
    public CustomEditText etHavecardnameLayout;
    @BindView(R.id.tv_personnumber_name)
    public TextView tvPersonnumberName;
    @BindView(R.id.et_personnumber_layout)
    public EditText etPersonnumberLayout;
    @BindView(R.id.tv_belongbank_layout)
    public TextView mTvBelongBank;
    @BindView(R.id.et_bank_card_tel)
    public EditTextPhone etBankCardTel;
    /**
     * Photo picker that supplies the bank card image, through the camera or the album.
     */
    public PhotoSelector scanner;
    /**
     * Bank chooser; loadBankList fills its rows and initData wires its selection callback.
     */
    public BottomListDialog bankDialog;
    /**
     * Id of the last clicked view, read by onBankCardScanned when a photo comes back.
     */
    public int selectedViewId;
    /**
     * Path of the last scanned card image, handed back to showPickerDialog on the next scan click;
     * set to empty when the upload errors or fails.
     */
    public String scanImagePath;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BecomCaptainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_becom_captain;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {

        // Name and ID number cannot take focus, so the user cannot type in them; they only show
        // values from the verified profile.
        etHavecardnameLayout.setFocusable(false);
        etHavecardnameLayout.setFocusableInTouchMode(false);
        etPersonnumberLayout.setFocusable(false);
        etPersonnumberLayout.setFocusableInTouchMode(false);
        // The fields are filled only when the user is authenticated and has a non-empty stored
        // name; otherwise a toast is shown and they stay empty, but the bank list still loads.
        if (Constant.mPreManager.isAuthenticated()) {
            if (!Constant.mPreManager.getName().isEmpty()) {
                etHavecardnameLayout.setText(Constant.mPreManager.getName());
                etPersonnumberLayout.setText(Constant.mPreManager.getIdNumber());
            } else {
                showToast("信息有误，请重新登录再试！");
            }
        } else {
            showToast("请先进行身份认证！");
        }
        loadBankList();
    }

    @Override
    public void initData() {
        scanner = new PhotoSelector(this);
        // Touching outside does not close the dialog. Picking a bank shows its name and stores its
        // bankId in the TextView tag, which submitCaptain sends.
        bankDialog = new BottomListDialog(this).setCanceledOnTouchOutside(false)
                .setTitle("请选择所属银行")
                .setOnItemView(new BottomListDialog.OnItemView() {
                    @Override
                    public void selectItem(CheckBean bean) {
                        // The tag is the whole row map that loadBankList attached to each
                        // CheckBean.
                        DataMap tag = (DataMap) bean.getTag();
                        mTvBelongBank.setText(bean.getName());
                        mTvBelongBank.setTag(tag.getAllString("bankId"));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, so scanImagePath keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 1000:
                    // The camera path is not read from the intent; it comes from the static
                    // PhotoSelector.currentPhotoPath that the picker set before launching.
                    Uri uri = Uri.fromFile(new File(PhotoSelector.currentPhotoPath));
                    onBankCardScanned(uri.getPath());
                    break;
                // photo picked from the album
                case 100:
                    String path = PhotoSelector.getRealPathFromUri(this, data.getData());
                    onBankCardScanned(path);
                    break;
            }
        }

    }

    /**
     * Acts only when the last click was the scan icon; for any other selectedViewId the returned
     * photo is dropped.
     */
    public final void onBankCardScanned(String path) {
        switch (selectedViewId) {
            case R.id.iv_scan_bank_num:
                scanImagePath = path;
                uploadImage(path, 2);
                break;
        }
    }

    /**
     * Compresses the image, then posts it as multipart together with type. On success,
     * fillCardInfo fills the form from the response data; on error or fail, clearScanImage resets
     * the stored path for that type.
     */
    public void uploadImage(String path, final int type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        File file = PhotoSelector.compress(path, 500);
        params.put("file", file);
        com.lzy.okgo.OkGo.<QueryMsg<DataMap<String, Object>>>post("http://www.cargo-platform.example/order/v1/pub/upload/upLoadImg")
                .params(params).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                showToast(msg);
                DataMap<String, Object> data = response.body().getData();
                fillCardInfo(type, data);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                showToast(s);
                clearScanImage(type);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
                clearScanImage(type);
            }
        });
    }

    /**
     * Only type 2 clears anything; other types do nothing.
     */
    public final void clearScanImage(int type) {
        switch (type) {
            case 2:
                scanImagePath = "";
                break;
        }
    }

    /**
     * For type 2 it fills the card number and bank name, and puts bindBankId in the bank label
     * tag. This replaces any bank picked earlier from the dialog, so a submit sends the bank that
     * came back from the upload.
     */
    public final void fillCardInfo(int type, DataMap<String, Object> data) {
        switch (type) {
            case 2:
                etBankCardCode.setText(data.getAllString("bindBankAccount"));
                mTvBelongBank.setText(data.getAllString("bindBankName"));
                mTvBelongBank.setTag(data.getAllString("bindBankId"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_scan_bank_num, R.id.btn_add, R.id.tv_belongbank_layout})
    public void onViewClicked(View view) {
        // Stored before the switch so that onBankCardScanned can later tell which control opened
        // the picker.
        selectedViewId = view.getId();
        switch (view.getId()) {
            case R.id.iv_scan_bank_num:
                scanner.showPickerDialog(scanImagePath);
                break;
            case R.id.btn_add://提交信息
                submitCaptain();
                break;
            case R.id.tv_belongbank_layout:
                //选择所属银行
                bankDialog.show();
                break;
        }
    }

    /**
     * On success it builds one CheckBean per bank, labelled with bankName and tagged with the full
     * row. A null or empty list leaves the dialog data unchanged.
     */
    public final void loadBankList() {
        HttpParams params = new HttpParams();
        com.lzy.okgo.OkGo.<QueryMsg<List<DataMap<String, Object>>>>get("http://www.cargo-platform.example/mot/v1/motBanksCode/findAll")
                .params(params).execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, false) {
            @Override
            public void onSuccess(Response<QueryMsg<List<DataMap<String, Object>>>> response, String msg) {
                List<DataMap<String, Object>> data = response.body().getData();
                if (data != null && data.size() > 0) {
                    List<CheckBean> banks = new ArrayList<>();
                    for (DataMap<String, Object> bank : data) {
                        CheckBean checkBean = new CheckBean(bank.getAllString("bankName"), bank);
                        banks.add(checkBean);
                    }
                    bankDialog.setData(banks);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                showToast(s);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
            }
        });
    }

    /**
     * Each check stops at the first empty field (card number, bank, phone), and checkEmptyAndHint
     * shows the hint for that field.
     */
    public final void submitCaptain() {
        //提交银行卡数据，申请成为车长
        if (ViewHelper.checkEmptyAndHint(etBankCardCode)) return;
        if (ViewHelper.checkEmptyAndHint(mTvBelongBank)) return;
        if (ViewHelper.checkEmptyAndHint(etBankCardTel)) return;

        HttpParams params = new HttpParams();

        params.put("userId", Constant.mPreManager.getUserId());
        // The tag is turned into a string by concatenating it with an empty string.
        params.put("bankId", mTvBelongBank.getTag()+"");
        params.put("bankNo", ViewHelper.getViewText(etBankCardCode));
        params.put("userMobile", etBankCardTel.getPhoneText());
        com.lzy.okgo.OkGo.<QueryMsg<Object>>post("https://www.cargo-platform.example/user/v1/tmsCaptain/createDriverCaptain")
                .params(params).execute(new JsonCallback<QueryMsg<Object>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                // Two events go to the default EventBus before the screen closes. This screen has
                // EventBus disabled, so only other subscribers receive them.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2008));
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(201));
                showToast(msg);
                finish();
            }

            @Override
            public void onError(String s) {
                super.onError(s);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
            }
        });
    }
}
