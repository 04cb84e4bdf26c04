/*
 * Runs a screen that stores a six-digit payment password in one of three modes read from the
 * "intentType" extra: mode 0 asks only for the new password twice, mode 1 also asks for the old
 * one, and mode 2 also asks for a phone number and an SMS code. Tapping any of the three password
 * views opens a bottom number pad. selectedInputId tells the pad which string buffer to edit, and
 * the pad copies that buffer back into the view. The confirm button checks the fields the mode
 * needs and then posts them to the server. A 60-second timer, started after an SMS code is sent,
 * blocks repeat requests through isCounting.
 */
package com.belteno.freight.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import app.base.BaseActivity;
import app.net.http.LoadingCallback;
import app.net.http.JsonCallback;
import app.ui.UserPrefs;
import app.util.TextUtil;
import app.common.MessageEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;

import http.model.QueryMsg;

import java.util.HashMap;

import view.EditTextPhone;
import view.KeyBoardView;
import view.PasswordInputView;

import widget.CommonToolbar;

public class SettingPayPwdActivity extends BaseActivity {

    @BindView(R.id.ctl_bar)
    public CommonToolbar ctlBar;
    @BindView(R.id.tv_setting_phone)
    public TextView tvSettingPhone;
    @BindView(R.id.et_resetting_phone)
    public EditTextPhone etResettingPhone;
    @BindView(R.id.et_resetting_verify)
    public EditText etResettingVerify;
    @BindView(R.id.tv_resetting_phone_verify)
    public TextView tvResettingPhoneVerify;
    @BindView(R.id.ll_resetting)
    public LinearLayout llResetting;
    @BindView(R.id.setting_pwv_pay_old)
    public PasswordInputView settingPwvPayOld;
    @BindView(R.id.ll_setting_cor_pay_pwd)
    public LinearLayout llSettingCorPayPwd;
    @BindView(R.id.tv_setting_cor_pay_pwd)
    public TextView tvSettingCorPayPwd;
    @BindView(R.id.tv_setting_new_pay_pwd)
    public TextView tvSettingNewPayPwd;
    @BindView(R.id.setting_pwv)
    public PasswordInputView settingPwv;
    @BindView(R.id.setting_pwv_ag)
    public PasswordInputView settingPwvAg;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    @BindView(R.id.tv_verify)
    public TextView tvVerify;
    @BindView(R.id.tv_again_pwd)
    public TextView tvAgainPwd;

    /**
     * Digit buffers for the new password, its repeat and the old password. Each starts empty and
     * is only filled through the number pad, so a field the user never touched reaches validation
     * as an empty string.
     */
    public String payPwd = "";
    public String payPwdAgain = "";
    public String oldPayPwd = "";
    /**
     * Mode taken from the extra in initView. Values other than 0, 1 or 2 leave the layout as
     * inflated, and updatePayPwd then sends only the new password.
     */
    public int intentType;
    /**
     * True while the SMS countdown runs. It is set on each tick, cleared in onFinish and
     * onDestroy, and checked before another code is requested.
     */
    public boolean isCounting;
    /**
     * Id of the password view whose pad is open. The pad callbacks compare against it to pick
     * which buffer to edit, so it must be set before showPayPwdDialog runs.
     */
    public int selectedInputId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pay_pwd;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // The launching intent must carry extras; a Bundle without the "intentType" key returns 0,
        // which selects mode 0.
        intentType = getIntent().getExtras().getInt("intentType");
        if (intentType == 0) {
            // Mode 0 hides both the old-password row and the phone/code row, leaving only the two
            // new-password inputs.
            llSettingCorPayPwd.setVisibility(View.GONE);
            tvSettingCorPayPwd.setVisibility(View.GONE);
            llResetting.setVisibility(View.GONE);
            ctlBar.setTitle("设置支付密码");
        } else if (intentType == 1) {
            // Mode 1 shows the old-password row and the link to mode 2, and relabels the two
            // prompts for the new password.
            llSettingCorPayPwd.setVisibility(View.VISIBLE);
            tvSettingCorPayPwd.setVisibility(View.VISIBLE);
            llResetting.setVisibility(View.GONE);
            tvSettingNewPayPwd.setText(getResources().getString(R.string.setting_pay_pwd_new));
            tvAgainPwd.setText(getResources().getString(R.string.setting_pay_pwds_new));
            ctlBar.setTitle("修改支付密码");
        } else if (intentType == 2) {
            // Mode 2 shows the phone and code row, so the confirm check and the request also need
            // those values.
            llResetting.setVisibility(View.VISIBLE);
            llSettingCorPayPwd.setVisibility(View.GONE);
            tvSettingCorPayPwd.setVisibility(View.GONE);
            ctlBar.setTitle("重置支付密码");
        }

        // Each view records its own id before opening the pad, so the shared dialog code knows
        // which buffer and view to update.
        settingPwv.setOnClickListener(v -> {
            selectedInputId = v.getId();
            showPayPwdDialog(v.getId());
        });

        settingPwvAg.setOnClickListener(v -> {
            selectedInputId = v.getId();
            showPayPwdDialog(v.getId());
        });

        settingPwvPayOld.setOnClickListener(v -> {
            selectedInputId = v.getId();
            showPayPwdDialog(v.getId());
        });
    }

    /**
     * 支付密码键盘
     */
    public final void showPayPwdDialog(int id) {
        // A new dialog is built on every tap and pinned full-width to the bottom. Touching outside
        // it does not close it; the dismiss control or a sixth digit does.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View contentView = View.inflate(this, R.layout.dialog_psd, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.findViewById(R.id.dismiss_dialog).setOnClickListener((v -> {
            dialog.dismiss();
        }));
        TextView tvTitle = contentView.findViewById(R.id.tv_pwd_title);
        tvTitle.setText("设置支付密码");
        KeyBoardView keyBoardView = contentView.findViewById(R.id.key_board);
        // Labels for the pad keys in order: digits 1 to 9, a blank key, 0, and a key labelled
        // "backspace".
        keyBoardView.setKeyBoardData(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"});
        keyBoardView.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View view, String num) {
                // Appends the digit to the selected buffer and ignores presses once six digits are
                // held. For example, with "12345" a press of 6 gives "123456" and a following 7 is
                // dropped.
                if (selectedInputId == settingPwv.getId()) {
                    if (payPwd.length() < 6) {
                        payPwd += num;
                    }
                }
                if (selectedInputId == settingPwvAg.getId()) {
                    if (payPwdAgain.length() < 6) {
                        payPwdAgain += num;
                    }
                }
                if (selectedInputId == settingPwvPayOld.getId()) {
                    if (oldPayPwd.length() < 6) {
                        oldPayPwd += num;
                    }
                }
            }

            @Override
            public void onBackSpaceClick(View view) {
                // Drops the last digit of the selected buffer; an empty buffer is left as it is.
                if (selectedInputId == settingPwv.getId()) {
                    if (payPwd.length() >= 1) {
                        payPwd = payPwd.substring(0, payPwd.length() - 1);
                    }
                }
                if (selectedInputId == settingPwvAg.getId()) {
                    if (payPwdAgain.length() >= 1) {
                        payPwdAgain = payPwdAgain.substring(0, payPwdAgain.length() - 1);
                    }
                }
                if (selectedInputId == settingPwvPayOld.getId()) {
                    if (oldPayPwd.length() >= 1) {
                        oldPayPwd = oldPayPwd.substring(0, oldPayPwd.length() - 1);
                    }
                }
            }

            @Override
            public void onTotalNum(View view) {
                // Copies the selected buffer into its view and closes the pad once exactly six
                // digits are held. A shorter buffer keeps the pad open for more input.
                if (selectedInputId == settingPwv.getId()) {
                    settingPwv.setText(payPwd);
                    if (payPwd.length() == 6) {
                        dialog.dismiss();
                    }
                }
                if (selectedInputId == settingPwvAg.getId()) {
                    settingPwvAg.setText(payPwdAgain);
                    if (payPwdAgain.length() == 6) {
                        dialog.dismiss();
                    }
                }
                if (selectedInputId == settingPwvPayOld.getId()) {
                    settingPwvPayOld.setText(oldPayPwd);
                    if (oldPayPwd.length() == 6) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its tick and finish callbacks no longer write to this screen's
        // views after it is destroyed.
        countDownTimer.cancel();
        isCounting = false;
    }

    @OnClick({R.id.btn_sure, R.id.tv_resetting_phone_verify, R.id.tv_setting_cor_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Validation chain: each check that returns true has already handled the problem, so
            // the method returns without sending anything.
            case R.id.btn_sure:
                if (intentType == 1) {
                    if (TextUtil.checkPayPassword(oldPayPwd, "请输入原支付密码")) {
                        return;
                    }
                    // Verifies the old password locally by comparing the stored value with the
                    // digest of what was typed. A mismatch stops here, before any request is made.
                    if (!http.utils.Constant.mPreManager.getUserPayPwd().equals(UserPrefs.digest(oldPayPwd))) {
                        showToast("原支付密码输入错误");
                        return;
                    }
                } else if (intentType == 2) {
                    // Mode 2 requires a non-empty phone field and code field before the password
                    // checks run.
                    if (TextUtil.checkEditEmpty(etResettingPhone)) {
                        return;
                    }
                    if (TextUtil.checkEditEmpty(etResettingVerify)) {
                        return;
                    }
                }
                if (TextUtil.checkPayPassword(payPwd, "请输入支付密码")) {
                    return;
                }
                if (TextUtil.checkPayPassword(payPwdAgain, "再次输入支付密码")) {
                    return;
                }
                // Both entries must be equal, e.g. "123456" and "123465" stop here with a toast.
                if (TextUtil.checkEquals(payPwd, payPwdAgain, "两次输入密码不匹配")) {
                    return;
                }
                updatePayPwd(intentType);
                break;

            case R.id.tv_resetting_phone_verify:
                // While the countdown runs, a second request is refused with a toast instead of
                // sending another SMS.
                if (isCounting) {
                    showToast("验证码已发送");
                    return;
                }
                if (TextUtil.checkEditEmpty(etResettingPhone)) {
                    return;
                }
                sendSmsCode(etResettingPhone.getPhoneText());
                break;

            case R.id.tv_setting_cor_pay_pwd:
                // Reopens this screen in mode 2 and finishes the current one, so going back does
                // not return to the change form.
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 2);
                openActivityWithBundle(SettingPayPwdActivity.class, bundle);
                finish();
                break;
        }
    }

    //发送短信
    private static final String SEND_SMS = "https://www.api.example/auth/v1/sms/code";

    public final void sendSmsCode(String account) {
        // Posts the phone number. A success, with or without data, shows the server message and
        // starts the 60-second countdown. An error or failure shows the message and cancels the
        // timer.
        HttpParams params = new HttpParams();
        params.put("mobile", account);
        OkGo.<QueryMsg<String>>post(SEND_SMS)
                .params(params)
                .execute(new LoadingCallback<QueryMsg<String>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<String>> response, String msg) {
                        showToast(msg);
                        countDownTimer.start();
                    }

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

                });
    }

    //设置支付密码
    private static final String SET_PAY_PWD = "https://www.api.example/user/v1/tmsUser/updateUserPayPwd";

    public final void updatePayPwd(int type) {
        HttpParams params = new HttpParams();
        // Mode 1 adds the old password and mode 2 adds the phone and code. The new password is
        // sent in every mode, so mode 0 sends only that.
        if (type == 1) {//修改支付密码
            params.put("oldUserPayPwd", oldPayPwd);
        } else if (type == 2) {//重置支付密码
            params.put("userMobile", etResettingPhone.getPhoneText());
            params.put("code", etResettingVerify.getText().toString().trim());
        }
        params.put("newUserPayPwd", payPwd);
        OkGo.<QueryMsg<HashMap<String, Object>>>post(SET_PAY_PWD)
                .params(params)
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        // Posts a MessageEvent carrying 2008 on the default bus for other
                        // subscribers, then closes this screen.
                        EventBus.getDefault().post(new MessageEvent(2008));
                        finish();
                    }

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
                });
    }

    /**
     * 倒计时60秒，一次1秒
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds, e.g. 42,300 ms left shows "42S". isCounting
            // becomes true on the first tick, not at start().
            isCounting = true;
            tvResettingPhoneVerify.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Clears the flag and restores the label so a new code can be requested.
            isCounting = false;
            countDownTimer.cancel();
            tvResettingPhoneVerify.setText("获取验证码");
        }
    };
}
