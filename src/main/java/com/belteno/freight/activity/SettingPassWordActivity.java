/*
 * Login-password form with four modes chosen by the "intentType" extra: 0 sets a first password, 1
 * changes it after checking the old one, and 2 and 3 reset it with an SMS code for a phone number.
 * initView shapes the layout, title and hints for the mode. onViewClicked validates the inputs and
 * calls updateLoginPwd, which posts mode-specific parameters and, on success, posts
 * MessageEvent(2008) and finishes. The SMS button calls requestSmsCode, and the shared
 * countDownTimer and isCountingDown flag block repeat requests while a countdown runs.
 */
package com.belteno.freight.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import app.base.BaseActivity;

import app.common.MessageEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.net.http.JsonCallback;
import app.net.http.LoadingCallback;

import org.greenrobot.eventbus.EventBus;

import http.model.QueryMsg;
import http.utils.Constant;

import java.util.HashMap;

import app.ui.PasswordChecker;
import app.ui.UserPrefs;
import app.ui.ViewHelper;

import app.util.TextUtil;

import view.EditTextPhone;

import widget.CommonToolbar;

public class SettingPassWordActivity extends BaseActivity {

    @BindView(R.id.et_setting_new_pwd)
    public EditText etSettingNewPwd;
    @BindView(R.id.et_setting_new_pwd_ag)
    public EditText etSettingNewPwdAg;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    @BindView(R.id.et_setting_cor_pwd)
    public EditText etSettingCorPwd;
    @BindView(R.id.tv_setting_cor_pwd)
    public TextView tvSettingCorPwd;
    @BindView(R.id.rl_setting_cor_pwd)
    public RelativeLayout rlSettingCorPwd;
    @BindView(R.id.et_resetting_phone)
    public EditTextPhone etResettingPhone;
    @BindView(R.id.et_resetting_verify)
    public EditText etResettingVerify;
    @BindView(R.id.tv_resetting_phone_verify)
    public TextView tvResettingPhoneVerify;
    @BindView(R.id.ll_resetting)
    public LinearLayout llResetting;
    @BindView(R.id.ctl_bar)
    public CommonToolbar ctlBar;

    /**
     * Set true on every tick and false on finish or destroy; onViewClicked reads it to refuse a
     * new SMS request.
     */
    public boolean isCountingDown;

    /**
     * Mode read once in initView and reused by onViewClicked and updateLoginPwd: 0 set, 1 change,
     * 2 reset with the stored phone filled in, 3 reset with a typed phone.
     */
    public int intentType;

    /**
     * A 60-second countdown with 1-second ticks that replaces the SMS button text with the seconds
     * left. For example, 42,300 ms remaining shows "42S" because the integer division truncates.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCountingDown = true;
            tvResettingPhoneVerify.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            isCountingDown = false;
            countDownTimer.cancel();
            // Restoring the button text marks the end of the lock period; isCountingDown is
            // already false, so the next tap can request a new code.
            tvResettingPhoneVerify.setText("获取验证码");
        }
    };

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    public void initView() {
        // getInt returns 0 when the key is absent, so a missing extra opens mode 0.
        intentType = getIntent().getExtras().getInt("intentType");
        if (intentType == 0) {
            rlSettingCorPwd.setVisibility(View.GONE);
            tvSettingCorPwd.setVisibility(View.GONE);
            llResetting.setVisibility(View.GONE);
            ctlBar.setTitle("设置登录密码");
            etSettingNewPwd.setHint("8-20位大小写字母加数字混合密码");
            etSettingNewPwdAg.setHint("请再次输入登录密码");
        } else if (intentType == 1) {
            rlSettingCorPwd.setVisibility(View.VISIBLE);
            tvSettingCorPwd.setVisibility(View.VISIBLE);
            llResetting.setVisibility(View.GONE);
            ctlBar.setTitle("修改登录密码");
            etSettingNewPwd.setHint("8-20位大小写字母加数字混合密码");
            etSettingNewPwdAg.setHint("请再次输入新登录密码");
        } else if (intentType == 2) {
            llResetting.setVisibility(View.VISIBLE);
            rlSettingCorPwd.setVisibility(View.GONE);
            tvSettingCorPwd.setVisibility(View.GONE);
            ctlBar.setTitle("重置登录密码");
            etSettingNewPwd.setHint("8-20位大小写字母加数字混合密码");
            etSettingNewPwdAg.setHint("请再次输入新登录密码");
            // Mode 2 is opened from the tv_setting_cor_pwd link shown in mode 1. It fills in the
            // stored phone and makes the field non-focusable, so the code request uses that
            // number.
            etResettingPhone.setText(Constant.mPreManager.getPhone());
            etResettingPhone.setFocusable(false);
        } else if (intentType == 3) {//通过验证码重置登录密码
            llResetting.setVisibility(View.VISIBLE);
            rlSettingCorPwd.setVisibility(View.GONE);
            tvSettingCorPwd.setVisibility(View.GONE);
            ctlBar.setTitle("重置登录密码");
            etSettingNewPwd.setHint("8-20位大小写字母加数字混合密码");
            etSettingNewPwdAg.setHint("请再次输入新登录密码");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from writing to the button after the activity is
        // destroyed.
        countDownTimer.cancel();
        isCountingDown = false;
    }

    @OnClick({R.id.btn_sure, R.id.tv_setting_cor_pwd, R.id.tv_resetting_phone_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Checks stop at the first failure and run in a fixed order: first the mode fields
                // (phone and code for modes 2 and 3, old password for mode 1, nothing extra for
                // mode 0), then both new-password fields, their match, and last the format rule.
                if (intentType == 2 || intentType == 3) {
                    if (TextUtil.checkEditEmpty(etResettingPhone))
                        return;
                    if (TextUtil.checkEditEmpty(etResettingVerify))
                        return;
                } else if (intentType == 1) {
                    if (TextUtil.checkEditEmpty(etSettingCorPwd))
                        return;
                    // The typed old password is passed through UserPrefs.digest before it is
                    // compared with the stored login password. The request body in updateLoginPwd
                    // still carries the typed value itself.
                    if (!Constant.mPreManager.getLoginPwd().equals(UserPrefs.digest(etSettingCorPwd.getText().toString()))) {
                        showToast("原登录密码输入错误");
                        return;
                    }
                }
                if (TextUtil.checkEditEmpty(etSettingNewPwd))
                    return;
                if (TextUtil.checkEditEmpty(etSettingNewPwdAg))
                    return;
                // Both sides are trimmed before comparison, so "abc12345 " and "abc12345" are
                // treated alike. A true result ends the handler with the given mismatch text.
                if (TextUtil.checkEquals(etSettingNewPwd.getText().toString().trim(), etSettingNewPwdAg.getText().toString().trim(), "两次输入密码不匹配"))
                    return;
                // Only the first field goes through PasswordChecker, because the previous step
                // already required the second field to match it.
                if (!PasswordChecker.isValidPassword(ViewHelper.getViewText(etSettingNewPwd))) {
                    showToast("密码应由字母数字组成，长度为8-20位");
                    return;
                }
                updateLoginPwd(intentType);
                break;
            case R.id.tv_setting_cor_pwd:
                // Switching to reset mode starts a fresh instance with intentType 2 and finishes
                // this one, instead of reconfiguring the current views.
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 2);
                openActivityWithBundle(SettingPassWordActivity.class, bundle);
                finish();
                break;
            case R.id.tv_resetting_phone_verify:
                // While a countdown runs, a tap only shows a toast and sends no request.
                if (isCountingDown) {
                    showToast("验证码已发送");
                    return;
                }
                if (TextUtil.checkEditEmpty(etResettingPhone))
                    return;
                requestSmsCode(etResettingPhone.getPhoneText());
                break;
        }
    }

    /**
     * Both success paths (with and without a body) start the countdown, and both failure paths
     * cancel it. The button is therefore locked only after the server accepts the request.
     */
    public final void requestSmsCode(String mobile) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", mobile);
        OkGo.<QueryMsg<String>>post("http://www.service.example/auth/v1/sms/code")
                .params(httpParams)
                .execute(new LoadingCallback<QueryMsg<String>>(this, true) {
                    @Override
                    public void onEmptySuccess(Response<QueryMsg<String>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                        showToast(msg);
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        showToast(msg);
                        countDownTimer.cancel();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast(msg);
                        countDownTimer.cancel();
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<String>> response, String message) {
                        showToast(message);
                        countDownTimer.start();
                    }
                });
    }

    /**
     * Mode 3 uses the code-based endpoint, and modes 0 to 2 share the other one. Mode 1 adds the
     * old password, modes 2 and 3 add phone and code, and mode 0 sends only the new password.
     */
    public final void updateLoginPwd(int intentType) {
        String url = intentType == 3 ? "https://www.service.example/user/v1/tmsUser/updateUserLoginPwdByCode"
                : "https://www.service.example/user/v1/tmsUser/updateUserLoginPwd";
        HttpParams httpParams = new HttpParams();
        if (intentType == 1) {
            httpParams.put("oldUserLoginPwd", etSettingCorPwd.getText().toString().trim());
        } else if (intentType == 2) {
            httpParams.put("userMobile", etResettingPhone.getPhoneText());
            httpParams.put("code", etResettingVerify.getText().toString().trim());
        } else if (intentType == 3) {
            httpParams.put("userMobile", etResettingPhone.getPhoneText());
            httpParams.put("code", etResettingVerify.getText().toString().trim());
        }
        // The new password is trimmed, matching the trimmed comparison done before submission.
        httpParams.put("newUserLoginPwd", etSettingNewPwd.getText().toString().trim());
        OkGo.<QueryMsg<HashMap<String, Object>>>post(url)
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        showToast(message);
                        // MessageEvent 2008 is posted before finish, so other screens learn of the
                        // change even though this one closes.
                        EventBus.getDefault().post(new MessageEvent(2008));
                        finish();
                    }
                });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // This watcher gives live feedback only: each edit swaps the trailing icon according to
        // PasswordChecker but does not block submission, and the rule is checked again on submit.
        etSettingNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 根据密码格式切换右侧图标
                if (PasswordChecker.isValidPassword(s.toString())) {
                    etSettingNewPwd.setCompoundDrawables(null, null, ViewHelper.getBoundedDrawable(SettingPassWordActivity.this, R.mipmap.w_correct_icon), null);
                } else {
                    etSettingNewPwd.setCompoundDrawables(null, null, ViewHelper.getBoundedDrawable(SettingPassWordActivity.this, R.mipmap.w_close_icon), null);
                }
            }
        });
        // The confirm field is judged on format alone, so it can show the correct icon while it
        // differs from the first field; the match is checked only on submit.
        etSettingNewPwdAg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 根据密码格式切换右侧图标
                if (PasswordChecker.isValidPassword(s.toString())) {
                    etSettingNewPwdAg.setCompoundDrawables(null, null, ViewHelper.getBoundedDrawable(SettingPassWordActivity.this, R.mipmap.w_correct_icon), null);
                } else {
                    etSettingNewPwdAg.setCompoundDrawables(null, null, ViewHelper.getBoundedDrawable(SettingPassWordActivity.this, R.mipmap.w_close_icon), null);
                }
            }
        });
    }
}
