/*
 * Drives a two-step phone-number change: the screen opened with intentType 0 checks the current
 * number with an SMS code, and on success reopens itself with intentType 1 to register a new
 * number. A verification-code tap posts the number to the SMS endpoint and starts a 60-second
 * countdown that blocks resending. The confirm button posts the number and code to the update
 * endpoint. After a successful type 1 update, the screen issues a logout request and stores the
 * new mobile. The logout response then clears the stored preferences and posts an EventBus event.
 */
package com.belteno.freight.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import app.base.BaseActivity;
import app.net.http.LoadingCallback;
import app.util.TextUtil;

import app.common.CodeEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;
import http.utils.Constant;

import java.util.HashMap;

import view.EditTextPhone;

import widget.CommonToolbar;

public class SettingPhoneActivity extends BaseActivity {
    @BindView(R.id.ctl_bar)
    public CommonToolbar    ctlBar;
    @BindView(R.id.tv_setting_phone)
    public TextView         tvSettingPhone;
    @BindView(R.id.tv_setting_phone_verify)
    public TextView         tvSettingPhoneVerify;
    @BindView(R.id.et_setting_verify)
    public EditText         etSettingVerify;
    @BindView(R.id.et_setting_phone)
    public EditTextPhone    etSettingPhone;
    @BindView(R.id.btn_next)
    public Button           btnNext;
    @BindView(R.id.tv_verify_code)
    public TextView         tvVerifyCode;

    /**
     * Read once in initView from the launching bundle. Besides choosing the labels, it is passed
     * to updatePhone, where it decides which parameter name carries the phone number and what
     * happens on success.
     */
    public int              intentType;                             //0。验证或者换成手机号码  1.换成手机号码

    /**
     * Becomes true on each countdown tick and false in onFinish and onDestroy; the verify-code
     * handler checks it so a second request cannot be sent while the countdown is visible.
     */
    public boolean          isCounting;
    /**
     * Runs for 60000 ms with 1000 ms ticks, so the verify-code label counts down roughly once per
     * second until onFinish restores the original text.
     */
    public CountDownTimer   countDownTimer = new CountDownTimer(1000 * 60, 1000) { //发送验证码时设置倒计时

        @Override
        public void onTick(long millisUntilFinished) {
            isCounting = true;
            // Integer division drops the milliseconds, e.g. 42500 ms left shows "42S".
            tvSettingPhoneVerify.setText(millisUntilFinished / 1000 + "S");
        }


        @Override
        public void onFinish() {
            countDownTimer.cancel();
            isCounting = false;
            tvSettingPhoneVerify.setText("获取验证码");
        }
    };


    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_phone_now;
    }

    @Override
    public void initView() {
        // Precondition: the launching intent must carry extras with an "intentType" int, because
        // getExtras() returns null when there are none.
        intentType = getIntent().getExtras().getInt("intentType");
        // Any value other than 0 or 1 leaves the layout's own title, button text and hint
        // unchanged.
        if (intentType == 0) {
            ctlBar.setTitle("验证当前手机号");
            btnNext.setText("下一步");
            tvSettingPhone.setText("手机号");
            etSettingPhone.setHint("请输入手机号");
        } else if (intentType == 1) {
            ctlBar.setTitle("验证新手机号");
            btnNext.setText("确定");
            tvSettingPhone.setText("新手机号");
            etSettingPhone.setHint("请输入新手机号");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from writing to the label after the activity is
        // gone.
        countDownTimer.cancel();
        isCounting = false;
    }

    @OnClick({R.id.tv_setting_phone_verify, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.tv_setting_phone_verify:
            // While the countdown runs, only a toast is shown and no request is made.
            if (isCounting) {
                showToast("验证码已发送");
                return;
            }
            if (TextUtil.checkEditEmpty(etSettingPhone)) {
                return;
            }
            // The number sent is the value from EditTextPhone.getPhoneText(), not the raw EditText
            // text.
            sendVerifyCode(etSettingPhone.getPhoneText());
            break;
        // Both fields must pass checkEditEmpty before the update request is built; the first one
        // that returns true stops the handler.
        case R.id.btn_next: //下一步和确定
            if (TextUtil.checkEditEmpty(etSettingPhone)) {
                return;
            }
            if (TextUtil.checkEditEmpty(etSettingVerify)) {
                return;
            }
            updatePhone(intentType);
            break;
        }
    }

    public final void sendVerifyCode(String mobile) {
        HttpParams params = new HttpParams();
        // The mobile number is the only form parameter of this POST. The LoadingCallback is built
        // with this activity and true, and its result decides whether the countdown starts.
        params.put("mobile", mobile);
        ((PostRequest) OkGo.post("http://www.freight-api.example/auth/v1/sms/code").params(params)).execute(new LoadingCallback<QueryMsg<String>>(this, true) {
            @Override
            public void onEmptySuccess(Response<QueryMsg<String>> response, String msg) {
                super.onEmptySuccess(response, msg);
                showToast(msg);
                // The countdown starts only after the server answers with success, so a failed
                // send leaves the button free to retry.
                countDownTimer.start();
            }

            @Override
            public void onSuccess(Response<QueryMsg<String>> response, String msg) {
                // Does the same as onEmptySuccess but without calling the superclass method first.
                showToast(msg);
                countDownTimer.start();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
                // Cancelling on failure stops a countdown left over from an earlier successful
                // send.
                countDownTimer.cancel();
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
                countDownTimer.cancel();
            }
        });
    }

    /**
     * Builds the update request from the two fields. For type 0 the number is sent as the old
     * mobile and for type 1 as the new mobile, and the trimmed code is sent in both cases.
     */
    public final void updatePhone(int type) {
        HttpParams params = new HttpParams();
        if (type == 0) {
            params.put("oldUserMobile", etSettingPhone.getPhoneText());
        } else if (type == 1) {
            params.put("newUserMobile", etSettingPhone.getPhoneText());
        }
        // Only the code is trimmed; the phone value comes from getPhoneText().
        params.put("code", etSettingVerify.getText().toString().trim());
        ((PostRequest) OkGo.post("http://www.freight-api.example/user/v1/tmsUser/updateUserMobile").params(params)).execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {


            @Override
            public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                super.onEmptySuccess(response, msg);
                // A verified current number moves the user on: a fresh copy of this screen opens
                // with intentType 1, and this one finishes so Back does not return to it.
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentType", 1);
                    openActivityWithBundle(SettingPhoneActivity.class, bundle);
                    finish();
                }

                // The logout request is sent first, but the new mobile is saved right away, before
                // that request's response arrives.
                if (type == 1) {
                    logoutUser(SettingPhoneActivity.this);
                    Constant.mPreManager.setMobile(etSettingPhone.getPhoneText());
                    //替换手机号后退出
                }
                showToast(msg);
            }

            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                // Repeats the onEmptySuccess steps without calling the superclass method.
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentType", 1);
                    openActivityWithBundle(SettingPhoneActivity.class, bundle);
                    finish();
                }

                if (type == 1) {
                    //替换手机号后退出
                    logoutUser(SettingPhoneActivity.this);
                    Constant.mPreManager.setMobile(etSettingPhone.getPhoneText());
                }
                showToast(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
            }
        });
    }

    public final void logout() {
        // Sends a GET with a LoadingCallback built with false. Only a success answer ends the
        // session; on success it clears mPreManager, posts CodeEvent(-99) on the default EventBus
        // and finishes this screen.
        OkGo.<QueryMsg<HashMap<String, Object>>>get("http://www.freight-api.example/auth/v1/logout")
                .execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, false) {
                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        Constant.mPreManager.clear();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CodeEvent(-99));
                        finish();


                    }

                    @Override
                    public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                        Constant.mPreManager.clear();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CodeEvent(-99));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The user stays signed in and the screen stays open; nothing beyond the
                        // superclass handling happens.
                        super.onFail(code, msg);
                        //退出失败时不允许退出
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        //退出失败时不允许退出
                    }

                });

    }

    /**
     * Static entry point used from the anonymous callback in updatePhone to call logout on the
     * given activity.
     */
    public static void logoutUser(SettingPhoneActivity activity) {
        activity.logout();
    }

}
