/*
 * Lets the user request an SMS code for a phone number and then open a web page to sign with it.
 * Tapping the send label calls requestVerifyCode, which stores the returned data as verifyToken on
 * result code 10 and starts a 360-second countdown that keeps the label disabled. Tapping the add
 * button needs both a typed code and a stored verifyToken, and opens WebViewActivity with the two
 * joined. The countdown timer is shared by the request callback and onDestroy, which cancels it
 * and drops it.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.net.http.JsonCallback;
import app.ui.ViewHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import http.model.QueryMsg;
import http.utils.Constant;

import view.EditTextPhone;

public class ZjSignActivity extends BaseActivity {

    @BindView(R.id.et_bank_card_tel)
    public EditTextPhone etBankCardTel;//手机号
    @BindView(R.id.et_resetting_verify)
    public EditText etVerify;
    @BindView(R.id.tv_resetting_phone_verify)
    public TextView tvSendCode;
    @BindView(R.id.btn_add)
    public Button btnAdd;
    @BindView(R.id.tv_verify_hint)
    public TextView tvVerifyHint;//验证码发送提示

    /**
     * Set only by a successful code request and null until then, which blocks the add button.
     */
    public String verifyToken;
    /**
     * Runs 360 000 ms with a 1 000 ms tick, so the label counts down about 360 times before
     * onFinish enables it again.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(360 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 359 500 ms left shows as 359.
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重试");
            tvSendCode.setEnabled(false);//不可点击
            tvVerifyHint.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            tvSendCode.setText("获取验证码");
            tvSendCode.setEnabled(true);//可点击
            tvVerifyHint.setVisibility(View.GONE);
        }

    };
    public static void start(Activity context) {
        context.startActivity(new Intent(context, ZjSignActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_zj;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 请求验证码
     */
    public final void requestVerifyCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("userId", Constant.mPreManager.getUserId());
        params.put("userMobile", phone);
        params.put("ownerType", 2);
        com.lzy.okgo.request.GetRequest request = com.lzy.okgo.OkGo.get("https://www.freight-sign.example/pay/v1/cpcn/pub/signProtocol")
                .params(params);
        request.execute(new JsonCallback<QueryMsg<Object>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String s) {
                int code = response.body().getCode();
                // Only code 10 stores the token and starts the countdown; code 20 shows the
                // callback's message string, and any other code is ignored.
                if (code == 10) {
                    verifyToken = response.body().data.toString();
                    // The timer is null after onDestroy, so a response that arrives late does not
                    // restart a discarded timer.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                    showToast("验证码发送成功,20分钟有效，请勿重复发送");
                } else if (code == 20) {
                    showToast(s);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise touch this screen's views.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @OnClick({R.id.tv_resetting_phone_verify, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resetting_phone_verify://发送短信
                if (!etBankCardTel.getPhoneText().isEmpty()) {
                    requestVerifyCode(etBankCardTel.getPhoneText());
                } else {
                    showToast("请输入手机号！");
                }
                break;
            case R.id.btn_add://点击签约
                // An empty code field stops here without a toast.
                if (ViewHelper.isEmpty(etVerify)) return;
                if (verifyToken!=null){
                    // The token and the code are joined with no separator: token "abc" and code
                    // "1234" give "abc1234".
                    WebViewActivity.start(this, verifyToken + ViewHelper.getText(etVerify));
                }else {
                    showToast("请先发短信获取信息");
                }
                break;
        }
    }
}
