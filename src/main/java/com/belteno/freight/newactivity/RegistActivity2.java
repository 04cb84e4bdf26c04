/*
 * Registers a car-owner account. A phone number gets an SMS code, then the number, password and
 * code are posted to the registration endpoint. A 60-second CountDownTimer disables the send-code
 * button after each successful send, and it is cancelled and nulled in onDestroy. Both password
 * fields show a correct or close icon live, based on PasswordChecker. On successful registration
 * the phone number is saved as both user name and mobile, and the screen closes.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.ToolbarBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;
import http.utils.Constant;

import app.net.http.JsonCallback;
import app.net.http.LoadingCallback;

import app.util.TextUtil;

import app.ui.PasswordChecker;
import app.ui.ViewHelper;

import view.EditTextPhone;

public class RegistActivity2 extends ToolbarBaseActivity {
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.ed_tel)
    public EditTextPhone edTel;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.ed_password)
    public EditText edPassword;
    @BindView(R.id.ed_password2)
    public EditText edPassword2;
    @BindView(R.id.tv_regist)
    public TextView tvRegist;

    public static void start(Activity context) {
        Intent starter = new Intent(context, RegistActivity2.class);
        context.startActivity(starter);
    }

    /**
     * Runs 60 seconds, ticking every second, and keeps the send-code button disabled with a
     * remaining-seconds label. It starts only after a code was sent successfully.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // l is milliseconds left, so integer division gives whole seconds. For example, 59,400
            // ms shows 59.
            tvSendCode.setText("重新获取(" + l / 1000 + ")");
            tvSendCode.setEnabled(false);
        }

        //倒计时完成时 继续回到发送验证码按钮
        @Override
        public void onFinish() {
            countDownTimer.cancel();
            tvSendCode.setText("获取验证码");
            tvSendCode.setEnabled(true);
        }
    };

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    public final void sendVerifyCode(String mobile) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        PostRequest<QueryMsg<String>> request = OkGo.post("https://www.cargo-service.example/auth/v1/sms/code");
        // onSuccess starts the countdown, while empty-success, error and failure only show a
        // toast, so the button stays enabled for a retry.
        request.params(params).execute(new LoadingCallback<QueryMsg<String>>(this,true) {
            @Override
            public void onSuccess(Response<QueryMsg<String>> stringHttpResponse, String msg) {
                showToast("验证码发送成功");
                // The timer is nulled in onDestroy, so a response arriving after the screen is
                // gone skips the restart.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<String>> stringHttpResponse, String msg) {
                super.onEmptySuccess(stringHttpResponse, msg);
                showToast(msg);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                showToast(errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching tvSendCode after the activity is destroyed.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void initViews() {
    }

    @OnClick({R.id.tv_send_code, R.id.tv_regist, R.id.tv_tologin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // An empty phone field blocks the request, and the number sent is
                // edTel.getPhoneText(), not the raw field text.
                if (TextUtil.checkEditEmpty(edTel)) { //检查电话
                    return;
                } else {
                    sendVerifyCode(edTel.getPhoneText());
                }
                break;
            case R.id.tv_regist:
                submit();
                break;
            case R.id.tv_tologin:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_regist2;
    }


    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        applyStatusBar(toolbar);
        setAppBarBackground(R.color.white);
        setToolbarTitle("注册");
    }


    @Override
    public void initExtras() {
        super.initExtras();
        //密码校验,给密码设置监听
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PasswordChecker.isValid((editable.toString()))) {
                    edPassword.setCompoundDrawables(ViewHelper.getBoundedDrawable(RegistActivity2.this, R.mipmap.icon_login_pwd), null,
                            ViewHelper.getBoundedDrawable(RegistActivity2.this, R.mipmap.w_correct_icon), null);
                } else {
                    edPassword.setCompoundDrawables(ViewHelper.getBoundedDrawable(RegistActivity2.this, R.mipmap.icon_login_pwd), null,
                            ViewHelper.getBoundedDrawable(RegistActivity2.this, R.mipmap.w_close_icon), null);
                }
            }
        });
        edPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PasswordChecker.isValid((editable.toString()))) {
                    edPassword2.setCompoundDrawables(ViewHelper.getBoundedDrawable(RegistActivity2.this, R.mipmap.icon_login_pwd), null,
                            ViewHelper.getBoundedDrawable(RegistActivity2.this, R.mipmap.w_correct_icon), null);
                } else {
                    edPassword2.setCompoundDrawables(ViewHelper.getBoundedDrawable(RegistActivity2.this, R.mipmap.icon_login_pwd), null,
                            ViewHelper.getBoundedDrawable(RegistActivity2.this, R.mipmap.w_close_icon), null);

                }

            }
        });
    }

    /**
     * Checks run in order (phone, password, confirmation, equality, PasswordChecker, then SMS
     * code), and the first failure shows its hint or toast and returns without a request.
     */
    public final void submit() {
        if (ViewHelper.checkEmptyAndHint(edTel)) return;
        if (ViewHelper.checkEmptyAndHint(edPassword)) return;
        if (ViewHelper.checkEmptyAndHint(edPassword2)) return;
        // Equality is tested before validity, so a mismatch is reported even when both passwords
        // are individually invalid.
        if (!(ViewHelper.getViewText(edPassword2).equals(ViewHelper.getViewText(edPassword)))) {

            showToast("密码输入不一致"); return;
        }
        if(!PasswordChecker.isValid(ViewHelper.getViewText(edPassword2))){
            showToast("密码应由字母数字组成，长度为8-20位");return;
        }

        if (ViewHelper.checkEmptyAndHint(etCode)) return;


        HttpParams params = new HttpParams();
        params.put("mobile", edTel.getPhoneText());
        params.put("pwd", ViewHelper.getViewText(edPassword));
        params.put("code", ViewHelper.getViewText(etCode));
        PostRequest<QueryMsg<Object>> request = OkGo.post("https://www.cargo-service.example/user/v1/register/carOwner");
        request.params(params).execute(new JsonCallback<QueryMsg<Object>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> queryMsgHttpResponse, String msg) {
                showToast(msg);
                // The registered phone number is stored as both user name and mobile before the
                // screen closes.
                Constant.mPreManager.saveUserName(edTel.getPhoneText());
                Constant.mPreManager.saveMobile(edTel.getPhoneText());
                finish();
            }

            // Error and failure here only defer to JsonCallback's handling, unlike sendVerifyCode,
            // which also shows a toast.
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
            }
        });

    }
}
