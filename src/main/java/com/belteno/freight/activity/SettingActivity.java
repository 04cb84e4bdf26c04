/*
 * Settings screen that shows three account rows or hides them according to the launch extra, and
 * routes each tap to a follow-up screen or to a logout confirmation. initView reads the "type"
 * extra once. onViewClicked then opens SettingPhoneActivity, SettingPayPwdActivity or
 * SettingPassWordActivity with an "intentType" of 0 (set) or 1 (change), chosen from what
 * Constant.mPreManager already stores. requestLogout runs only after the dialog is confirmed; on
 * success it clears the stored preferences, broadcasts a CodeEvent and closes the screen.
 */
package com.belteno.freight.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import app.base.BaseActivity;

import app.common.CodeEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import app.net.http.JsonCallback;

import org.greenrobot.eventbus.EventBus;

import http.model.QueryMsg;
import http.utils.Constant;

import java.util.HashMap;

import view.CommonSettingView;
import view.dialog.DisplayedDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_phone)
    public CommonSettingView settingPhone;
    @BindView(R.id.setting_pay_word)
    public CommonSettingView settingPayWord;
    @BindView(R.id.setting_login)
    public CommonSettingView settingLogin;
    @BindView(R.id.tv_version_code)
    public TextView tvVersionCode;
    /**
     * Launch mode from the "type" extra: "2" hides the three account rows, "1" shows them, and any
     * other value leaves the visibility defined in the layout.
     */
    public String type = "1";

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Defaults to "1" when the key is absent, so the account rows are shown.
        type = getIntent().getExtras().getString("type", "1");
        if (type.equals("2")) {
            settingPhone.setVisibility(View.GONE);
            settingPayWord.setVisibility(View.GONE);
            settingLogin.setVisibility(View.GONE);
        } else if (type.equals("1")) {
            settingPhone.setVisibility(View.VISIBLE);
            settingPayWord.setVisibility(View.VISIBLE);
            settingLogin.setVisibility(View.VISIBLE);
        }
        // The version label is a fixed literal, not read from package info, so it has to be edited
        // by hand to change what is shown.
        tvVersionCode.setText("V:1.6.7");
    }

    @OnClick({R.id.setting_phone, R.id.setting_pay_word, R.id.setting_login, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_phone:
                // The phone row always opens mode 0, unlike the two password rows below, which
                // choose between 0 and 1.
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 0);
                openActivityWithBundle(SettingPhoneActivity.class, bundle);
                break;
            case R.id.setting_pay_word:
                // A stored payment password that is empty or shorter than six characters counts as
                // not set and opens mode 0. For example, a stored value of length 4 still opens
                // mode 0, while length 6 opens mode 1.
                if (TextUtils.isEmpty(Constant.mPreManager.getPayPwd())
                        || Constant.mPreManager.getPayPwd().length() < 6) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("intentType", 0);
                    openActivityWithBundle(SettingPayPwdActivity.class, bundle1);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("intentType", 1);
                    openActivityWithBundle(SettingPayPwdActivity.class, bundle1);
                }
                break;
            case R.id.setting_login:
                // The login password counts as set whenever the stored value is non-empty, with no
                // length check. Mode 1 leads to a form that checks the old password against this
                // stored value.
                if (TextUtils.isEmpty(Constant.mPreManager.getLoginPwd())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("intentType", 0);
                    openActivityWithBundle(SettingPassWordActivity.class, bundle2);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("intentType", 1);
                    openActivityWithBundle(SettingPassWordActivity.class, bundle2);
                }
                break;
            case R.id.tv_exit:
                // Only the positive button (confirm == true) starts the logout request; a false
                // confirm does nothing in this listener.
                new DisplayedDialog(this)
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setTitle1("您确定要退出吗？")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    requestLogout();
                                }
                            }
                        }).show();
                break;
        }
    }

    /**
     * Logout state is cleared only in onSuccess, so an error or failure response leaves the stored
     * preferences intact and this screen open.
     */
    public final void requestLogout() {
        OkGo.<QueryMsg<HashMap<String, Object>>>get("http://www.service.example/auth/v1/logout")
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        // Preferences are cleared before the -99 CodeEvent is posted, so any
                        // subscriber that reads Constant.mPreManager in response already sees the
                        // cleared state. The screen finishes last.
                        Constant.mPreManager.clear();
                        EventBus.getDefault().post(new CodeEvent(-99));
                        SettingActivity.this.finish();
                    }
                });
    }
}
