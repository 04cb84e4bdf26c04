/*
 * Covers the ways into the app from LoginActivity: password login, SMS-code login, registering
 * through RegistActivity2, resetting a password through SettingPassWordActivity, and the agreement
 * link. SMS codes are read back from the server with lastSmsCode. Success is judged by the next
 * started activity, by values saved in Constant.mPreManager, or by a later logIn with the new
 * credentials. Each following screen is built with Robolectric from the intent the previous screen
 * recorded.
 */
package com.belteno.freight.newactivity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.activity.CommWebViewActivity;
import com.belteno.freight.activity.SettingPassWordActivity;
import com.belteno.freight.fragment.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with password, log in with an SMS code, register a driver account, reset a forgotten
 * password, read the agreement.
 */
public class LoginTest extends AppTest {
    @Test
    public void passwordLoginOpensMainScreen() {
        server.addDriver("13900000001", "abc12345", "李师傅");
        server.setPayPassword("13900000001", "123456");
        // a wrong password is refused
        assertFalse(MineTab.passwordLogin("13900000001", "abc99999"));
        assertEquals("用户名或密码错误", lastToast());
        idle(100);
        MainActivity main = logIn("13900000001", "abc12345");
        assertEquals(server.userId("13900000001"), Constant.mPreManager.getUserId());
        // A driver account is saved with role id 8, and the main screen starts on tab 0.
        assertEquals(8, Constant.mPreManager.getRoleId());
        assertEquals(0, main.currentTab);
        // the passwords the server sends are not kept in plain text
        assertFalse(Constant.mPreManager.prefs.getAll().containsValue("abc12345"));
        assertFalse(Constant.mPreManager.prefs.getAll().containsValue("123456"));
    }

    @Test
    public void smsCodeLoginOpensMainScreen() {
        server.addDriver("13900000002", "abc12345", "张师傅");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TabLayout) login.findViewById(R.id.tl_tablayout)).getTabAt(0).select();
        ((EditText) login.findViewById(R.id.ed_tel)).setText("13900000002");
        // Tab 0 is the SMS-code mode. The phone must be entered before the code is requested.
        login.findViewById(R.id.tv_send_code).performClick();
        idle(1000);
        TextView send = login.findViewById(R.id.tv_send_code);
        // Once the code is sent, the button shows a 重新获取( countdown and stays disabled.
        assertTrue(send.getText().toString().startsWith("重新获取("));
        assertTrue(!send.isEnabled());
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode("13900000002"));
        login.findViewById(R.id.tv_login).performClick();
        // Up to 5000 ms is allowed for the login to start MainActivity.
        Intent main = nextActivity(login, 5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(server.userId("13900000002"), Constant.mPreManager.getUserId());
    }

    @Test
    public void registeredDriverLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_resigist).performClick();
        RegistActivity2 regist = Robolectric.buildActivity(RegistActivity2.class, nextActivity(login, 1000)).setup().get();
        ((EditText) regist.findViewById(R.id.ed_tel)).setText("13900000003");
        regist.findViewById(R.id.tv_send_code).performClick();
        idle(1000);
        ((EditText) regist.findViewById(R.id.ed_password)).setText("qwe12345");
        ((EditText) regist.findViewById(R.id.ed_password2)).setText("qwe12346");
        // Passwords that don't match are refused with 密码输入不一致. No code has been entered yet at
        // this point.
        regist.findViewById(R.id.tv_regist).performClick();
        assertEquals("密码输入不一致", lastToast());
        idle(100);
        ((EditText) regist.findViewById(R.id.ed_password2)).setText("qwe12345");
        ((EditText) regist.findViewById(R.id.et_code)).setText(server.lastSmsCode("13900000003"));
        regist.findViewById(R.id.tv_regist).performClick();
        idle(1000);
        assertTrue(regist.isFinishing());
        // A successful registration closes the screen and stores the new number as the login
        // mobile. The logIn below proves the password was set on the server.
        assertEquals("13900000003", Constant.mPreManager.getLoginMobile());
        logIn("13900000003", "qwe12345");
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        server.addDriver("13900000004", "abc12345", "赵师傅");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        SettingPassWordActivity reset = Robolectric.buildActivity(SettingPassWordActivity.class, nextActivity(login, 1000)).setup().get();
        // The forgot-password link opens the settings screen with intentType 3.
        assertEquals(3, reset.intentType);
        ((EditText) reset.findViewById(R.id.et_resetting_phone)).setText("13900000004");
        reset.findViewById(R.id.tv_resetting_phone_verify).performClick();
        idle(1000);
        ((EditText) reset.findViewById(R.id.et_resetting_verify)).setText(server.lastSmsCode("13900000004"));
        ((EditText) reset.findViewById(R.id.et_setting_new_pwd)).setText("new12345");
        ((EditText) reset.findViewById(R.id.et_setting_new_pwd_ag)).setText("new12345");
        reset.findViewById(R.id.btn_sure).performClick();
        idle(1000);
        assertTrue(reset.isFinishing());
        // Logging in with the new password shows that the reset reached the server.
        logIn("13900000004", "new12345");
    }

    @Test
    public void agreementOpensInThePdfViewer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_contract).performClick();
        CommWebViewActivity agreement = Robolectric.buildActivity(CommWebViewActivity.class, nextActivity(login, 1000)).setup().get();
        // The agreement PDF is loaded through the bundled pdf.html page, with the file's address
        // passed as its query.
        assertEquals("file:///android_asset/pdf.html?https://file.example/android/apk/20211203/21_1638525121275.pdf",
                shadowOf(agreement.mWebView).getLastLoadedUrl());
    }
}
