/*
 * Shows a form for adding a bank card, or, when inputType is 3, for confirming the binding of an
 * existing card with an SMS code. On success it posts EventBus events and closes. initData parses
 * the hashmap extra into bankCardInfo, reads inputType, and builds the photo picker, bank list
 * dialog and resend timer. initView then prefills the form from bankCardInfo or from stored
 * identity data and loads the bank names. A card photo travels from onActivityResult to
 * onScanResult, uploadImage and fillBankInfo, while the SMS and submit buttons branch on inputType
 * between the add requests and the bind requests.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import app.common.DataMap;
import app.common.MessageEvent;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import app.base.BaseActivity;
import app.photo.PhotoSelector;
import app.net.http.HttpClient;
import app.net.http.JsonCallback;
import app.ui.ViewHelper;

import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import view.CustomEditText;
import view.EditTextPhone;
import view.bottomlistdialog.BottomListDialog;
import view.bottomlistdialog.CheckBean;

import widget.CommonToolbar;

/**
 * <pre>
 *     desc   : 添加/绑定银行卡
 * </pre>
 */
public class BankCardAddActivity extends BaseActivity {

    @BindView(R.id.com_toobar)
    public CommonToolbar commonToolbar;
    @BindView(R.id.ll_all)
    public LinearLayout llAll;
    @BindView(R.id.tv_havecardname_layout)
    public TextView tvHavecardnameLayout;
    @BindView(R.id.et_havecardname_layout)
    public CustomEditText etHavecardnameLayout;
    @BindView(R.id.tv_personnumber_name)
    public TextView tvPersonnumberName;
    @BindView(R.id.et_personnumber_layout)
    public EditText etPersonnumberLayout;
    @BindView(R.id.tv_bank_card_code)
    public TextView tvBankCardCode;
    @BindView(R.id.et_bank_card_code)
    public EditText etBankCardCode;
    @BindView(R.id.iv_scan_bank_num)
    public ImageView ivScanBank;
    @BindView(R.id.tv_bank_card_tel)
    public TextView tvBankCardTel;
    @BindView(R.id.et_bank_card_tel)
    public EditTextPhone etBankCardTel;
    @BindView(R.id.tv_verify)
    public TextView tvVerify;
    @BindView(R.id.et_resetting_verify)
    public EditText etVerify;
    @BindView(R.id.tv_resetting_phone_verify)
    public TextView tvSendCode;
    @BindView(R.id.btn_add)
    public Button btnAdd;
    @BindView(R.id.tv_belongbank_layout)
    public TextView mTvBelongBank;
    @BindView(R.id.tv_verify_hint)
    public TextView tvVerifyHint;

    /**
     * Holds the path of the last picked card photo, not a typed number; it is passed to the picker
     * dialog and cleared when the upload fails.
     */
    public String bankCardNumber;
    /**
     * Card map parsed from the hashmap extra; initView prefills from it when it is non-null and
     * otherwise from stored identity data, and both bind requests read bindId from it.
     */
    public DataMap<String, Object> bankCardInfo;
    /**
     * Id of the last clicked view, recorded before each click is handled; onScanResult drops a
     * photo result unless this is the scan icon.
     */
    public int clickedViewId;
    public PhotoSelector imagePicker;
    public BottomListDialog bankListDialog;

    public CountDownTimer countDownTimer;
    /**
     * 3 selects bind-verification mode; 0, the default when no extra is sent, is the add flow.
     */
    public int inputType;


    /**
     * Sends card JSON under hashmap without inputType, so the screen runs the add flow.
     */
    public static void start(Activity context, String params) {
        Intent intent = new Intent(context, BankCardAddActivity.class);
        intent.putExtra("hashmap", params);
        context.startActivity(intent);
    }

    public static void startWithInputType(Activity context, String params, int inputType) {
        Intent intent = new Intent(context, BankCardAddActivity.class);
        intent.putExtra("hashmap", params);
        intent.putExtra("inputType", inputType);
        context.startActivity(intent);
    }

    /**
     * 发送短信验证码
     */
    public final void requestSmsCode(String phone) {
        // Used by the add flow; on success the timer starts, which disables the send button until
        // it finishes, and the null check skips the timer once onDestroy has cleared it.
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", phone);

        com.lzy.okgo.OkGo.<QueryMsg<Object>>post("http://www.service.example/auth/v1/sms/code").params(httpParams)//
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String responses) {
                        showToast("验证码发送成功");
                        if (countDownTimer != null) {
                            countDownTimer.start();
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        super.onFail(code, errorMsg);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                });
    }

    /**
     * 发送绑卡短信验证码
     */
    public final void requestBindSmsCode(String mobile) {
        HttpParams httpParams = new HttpParams();
        // The code is tied to the card's bindId from bankCardInfo, so this request needs the
        // screen to have been opened with card data.
        httpParams.put("userId", Constant.mPreManager.getUserId());
        httpParams.put("bankMobile", mobile);
        httpParams.put("bindId", bankCardInfo.getInteger("bindId"));
        com.lzy.okgo.OkGo.<QueryMsg<Object>>get("https://www.service.example/pay/v1/cpcn/pub/persionBindingCard").params(httpParams)//
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String responses) {
                        showToast("验证码发送成功,20分钟有效，请勿重复发送");
                        if (countDownTimer != null) {
                            countDownTimer.start();
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        super.onFail(code, errorMsg);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                });
    }

    /**
     * 扫描银行卡图片成功回调
     *
     * @param absolutePath 照片保存地址
     */
    public final void onScanResult(String absolutePath) {
        // The path is stored so the picker can be shown it again, and it is uploaded as type 2.
        if (clickedViewId == R.id.iv_scan_bank_num) {
            bankCardNumber = absolutePath;
            uploadImage(bankCardNumber, 2);
        }
    }

    /**
     * 图片上传失败，重置本地数据
     */
    public final void resetScanResult(int type) {
        // Only type 2 is reset; the stored path becomes empty, so the next picker dialog receives
        // an empty path.
        if (type == 2) { // 银行卡
            bankCardNumber = "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // Name and ID number cannot be typed into: they are made non-focusable and filled only
        // from card data or stored identity.
        etHavecardnameLayout.setFocusable(false);
        etHavecardnameLayout.setFocusableInTouchMode(false);
        etPersonnumberLayout.setFocusable(false);
        etPersonnumberLayout.setFocusableInTouchMode(false);
        // Reads bankCardInfo and inputType, so it depends on initData having set them first.
        if (bankCardInfo != null) {
            etBankCardCode.setText(bankCardInfo.getAllString("bindBankAccount"));
            etHavecardnameLayout.setText(bankCardInfo.getAllString("bindBankRealname"));
            etPersonnumberLayout.setText(bankCardInfo.getAllString("bindBankIdcard"));
            etBankCardTel.setText(bankCardInfo.getAllString("bindBankMobile"));
            mTvBelongBank.setText(bankCardInfo.getAllString("bankName"));
            // The prefill tags the bank with an Integer bankId, while the bank list and the scan
            // result set a String; saveBankCard turns either into text.
            mTvBelongBank.setTag(bankCardInfo.getInteger("bankId"));
        } else {
            // For a new card, identity is copied only if the user is verified and has a non-empty
            // real name; otherwise a toast is shown and both fields stay empty.
            if (Constant.mPreManager.isVerified()) {
                if (!Constant.mPreManager.getRealName().isEmpty()) {
                    etHavecardnameLayout.setText(Constant.mPreManager.getRealName());
                    etPersonnumberLayout.setText(Constant.mPreManager.getIdCard());
                } else {
                    showToast("信息有误，请重新登录再试！");
                }
            } else {
                showToast("请先进行身份认证！");
            }
        }
        // Bind mode retitles the screen, hides scanning and locks the card number, because the
        // card already exists.
        if (inputType == 3) {
            commonToolbar.setTitle("银行绑卡");
            ivScanBank.setVisibility(View.GONE);
            etBankCardCode.setFocusable(false);
            etBankCardCode.setFocusableInTouchMode(false);
        }
        loadBankCodes();
    }

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("hashmap");
        // A TypeToken is used so the JSON is parsed into a DataMap with its generic type intact.
        bankCardInfo = HttpClient.fromJsonType(data, new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {
        }.getType());
        inputType = getIntent().getIntExtra("inputType", 0);
        imagePicker = new PhotoSelector(this);
        // Cannot be dismissed by tapping outside; picking a row shows the bank name and tags the
        // view with that row's bankId.
        bankListDialog = new BottomListDialog(this).setCanceledOnTouchOutside(false).setTitle("请选择所属银行").setOnItemView(new BottomListDialog.OnItemView() {
            @Override
            public void selectItem(CheckBean checkBean) {
                DataMap<String, Object> miniMap = (DataMap<String, Object>) checkBean.getTag();
                mTvBelongBank.setText(checkBean.getName());
                mTvBelongBank.setTag(miniMap.getAllString("bankId"));
            }
        });
        // Bind mode waits 6*60*1000 = 360000 ms before a resend is allowed and the add flow waits
        // 60000 ms, ticking each second; for example, 59400 ms left shows 59 through integer
        // division.
        countDownTimer = new CountDownTimer((inputType == 3 ? 6 * 60 : 60) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "秒后重试");
                tvSendCode.setEnabled(false);
                // Each tick keeps the send button disabled and, in bind mode, shows the verify
                // hint; onFinish restores the label, re-enables the button and hides the hint.
                if (inputType == 3) {
                    tvVerifyHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                tvSendCode.setText("获取验证码");
                tvSendCode.setEnabled(true);
                if (inputType == 3) {
                    tvVerifyHint.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * 照片拍完后回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // For requestCode 100 the returned Uri is resolved to a file path; for 1000 the path
            // saved in PhotoSelector.currentPhotoPath is used.
            if (requestCode == 100) {
                String path = PhotoSelector.getRealPathFromUri(this, data.getData());
                onScanResult(path);
            } else if (requestCode == 1000) {
                onScanResult(Uri.fromFile(new File(PhotoSelector.currentPhotoPath)).getPath());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the views after destroy; once the field is null,
        // the SMS success callbacks skip starting the timer.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @OnClick({R.id.iv_scan_bank_num, R.id.tv_resetting_phone_verify, R.id.btn_add, R.id.tv_belongbank_layout})
    public void onViewClicked(View view) {
        // Recorded before the switch so a later photo result can be matched to the scan icon.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.iv_scan_bank_num:
                imagePicker.showPickerDialog(bankCardNumber);
                break;
            case R.id.tv_resetting_phone_verify:
                // An empty phone number stops the request; otherwise inputType chooses between the
                // bind SMS and the plain SMS request.
                if (etBankCardTel.getPhoneText().isEmpty()) {
                    showToast("请输入手机号！");
                } else if (inputType == 3) {
                    requestBindSmsCode(etBankCardTel.getPhoneText());
                } else {
                    requestSmsCode(etBankCardTel.getPhoneText());
                }
                break;
            case R.id.tv_belongbank_layout:
                bankListDialog.show();
                break;

            case R.id.btn_add:
                // Submit verifies the bind code in mode 3 and saves a new card otherwise.
                if (inputType == 3) {
                    verifyBindCode();
                } else {
                    saveBankCard();
                }
                break;
        }
    }

    //获取银行列表
    public final void loadBankCodes() {
        HttpParams httpParams = new HttpParams();
        // Fills the bank picker; a null or empty list leaves the dialog's data unchanged, and
        // errors only show their message.
        com.lzy.okgo.OkGo.<QueryMsg<List<DataMap<String, Object>>>>get("http://www.service.example/mot/v1/motBanksCode/findAll").params(httpParams).execute(//
                new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, false) {
                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<List<DataMap<String, Object>>>> response, String responses) {
                        List<DataMap<String, Object>> groupData = response.body().getData();
                        if (groupData != null && groupData.size() > 0) {
                            List<CheckBean> tabData = new ArrayList<>();
                            for (DataMap<String, Object> miniMap : groupData) {
                                // Each entry keeps its full map as its tag so selectItem can read
                                // bankId back.
                                tabData.add(new CheckBean(miniMap.getAllString("bankName"), miniMap));
                            }
                            bankListDialog.setData(tabData);
                        }
                    }
                });
    }

    /**
     * 保存银行卡信息
     */
    public final void saveBankCard() {
        // Checks stop at the first empty field in this order: card number, ID number, name, bank,
        // phone, code; checkEmptyAndHint returning true ends the save.
        if (ViewHelper.checkEmptyAndHint(etBankCardCode)) {
            return;
        }
        if (ViewHelper.checkEmptyAndHint(etPersonnumberLayout)) {
            return;
        }

        if (ViewHelper.checkEmptyAndHint(etHavecardnameLayout)) {
            return;
        }
        if (ViewHelper.checkEmptyAndHint(mTvBelongBank)) {
            return;
        }

        if (ViewHelper.checkEmptyAndHint(etBankCardTel)) {
            return;
        }

        if (ViewHelper.checkEmptyAndHint(etVerify)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("bankName", ViewHelper.getViewText(mTvBelongBank));
        // Concatenating with an empty string turns the tag, whether Integer or String, into text.
        params.put("bindBankId", mTvBelongBank.getTag() + "");
        params.put("bindBankAccount", ViewHelper.getViewText(etBankCardCode));
        params.put("bindBankMobile", etBankCardTel.getPhoneText());
        params.put("bindBankRealname", ViewHelper.getViewText(etHavecardnameLayout));
        params.put("bindBankIdcard", ViewHelper.getViewText(etPersonnumberLayout));
        params.put("code", ViewHelper.getViewText(etVerify));
        com.lzy.okgo.OkGo.<QueryMsg<Object>>post("https://www.service.example/user/v1/tmsUserBindBanks/save").params(params).execute(new JsonCallback<QueryMsg<Object>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String responses) {
                // Both success and failure post codes 2008 and 201, and 201 makes BankCardActivity
                // reload its list; only success closes this screen.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2008));
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(201)); // 刷新银行卡列表
                showToast(responses);
                finish();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2008));
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(201)); // 刷新银行卡列表
                showToast(errorMsg);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    /**
     * 绑卡认证
     */
    public final void verifyBindCode() {
        // Only the SMS code is checked here; bindId comes from bankCardInfo, so this path needs
        // card data.
        if (ViewHelper.checkEmptyAndHint(etVerify)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userId", Constant.mPreManager.getUserId());
        params.put("bindId", bankCardInfo.getInteger("bindId"));
        params.put("smsCode", ViewHelper.getViewText(etVerify));
        com.lzy.okgo.OkGo.<QueryMsg<Object>>get("https://www.service.example/pay/v1/cpcn/pub/persionCheckBindingCardSmsCode").params(params).execute(new JsonCallback<QueryMsg<Object>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String responses) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2008));
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(201)); // 刷新银行卡列表
                showToast(responses);
                finish();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2008));
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(201)); // 刷新银行卡列表
                showToast(errorMsg);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }


    /**
     * 图片上传
     *
     * @param file 图片路径
     * @param type 图片类型，2：银行卡
     */
    public void uploadImage(String file, final int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        // The photo is passed through PhotoSelector.compress before it is sent.
        httpParams.put("file", PhotoSelector.compress(file, 500));

        com.lzy.okgo.OkGo.<QueryMsg<DataMap<String, Object>>>post("http://www.service.example/order/v1/pub/upload/upLoadImg").params(httpParams)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response,
                                          String responses) {
                        showToast(responses);
                        DataMap<String, Object> imageResult = response.body().getData();
                        // The server's data is handed to fillBankInfo with the same type used for
                        // the upload.
                        fillBankInfo(type, imageResult);
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        super.onFail(code, errorMsg);
                        // Both failure paths clear the stored photo path through resetScanResult.
                        resetScanResult(type);

                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        resetScanResult(type);
                    }
                });
    }

    /**
     * 填充扫描结果
     */
    public final void fillBankInfo(int type, DataMap<String, Object> imageResult) {
        // Only type 2 is handled, and any other type leaves the form unchanged; the scan
        // overwrites the card number and bank, and tags the bank with a String bindBankId.
        switch (type) {
            case 2: // 银行卡
                etBankCardCode.setText(imageResult.getAllString("bindBankAccount"));
                mTvBelongBank.setText(imageResult.getAllString("bindBankName"));
                mTvBelongBank.setTag(imageResult.getAllString("bindBankId"));
                break;
        }
    }

}
