package com.belteno.freight.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;
import com.belteno.freight.newactivity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log out, change the bound phone in two steps. */
public class SettingTest extends AppTest {
    @Test
    public void logoutEndsSession() {
        server.addDriver("13900000011", "abc12345", "王师傅");
        MainActivity main = logIn("13900000011", "abc12345");
        // The token is kept before logout so the test can check that the server forgot it too.
        String token = Constant.mPreManager.getToken();
        SettingActivity setting = MineTab.settings(main);
        setting.findViewById(R.id.tv_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Logging out waits for the confirm button of the dialog the exit tap opens.
        confirm.findViewById(R.id.but_sure_dialog_comment).performClick();
        idle(1000);
        assertTrue(setting.isFinishing());
        assertEquals("", Constant.mPreManager.getToken());
        // The server no longer maps the old token to any user.
        assertNull(server.userOfToken(token));
        assertEquals(LoginActivity.class.getName(), nextActivity(main, 1000).getComponent().getClassName());
    }

    @Test
    public void phoneChangesInTwoSteps() {
        server.addDriver("13900000012", "abc12345", "赵师傅");
        MainActivity main = logIn("13900000012", "abc12345");
        SettingPhoneActivity old = MineTab.open(MineTab.settings(main), R.id.setting_phone, SettingPhoneActivity.class);
        // The first step is labelled for the current phone, and the second for the new one.
        assertEquals("手机号", ((TextView) old.findViewById(R.id.tv_setting_phone)).getText().toString());
        old.findViewById(R.id.btn_next).performClick();
        // Next with no phone gives a toast and stays on the same screen.
        assertEquals("请输入手机号", lastToast());
        idle(100);
        ((EditText) old.findViewById(R.id.et_setting_phone)).setText("13900000012");
        old.findViewById(R.id.tv_setting_phone_verify).performClick();
        idle(1000);
        ((EditText) old.findViewById(R.id.et_setting_verify)).setText(server.lastSmsCode("13900000012"));
        // Next with a valid code opens the second step and finishes the first.
        SettingPhoneActivity fresh = MineTab.open(old, R.id.btn_next, SettingPhoneActivity.class);
        assertTrue(old.isFinishing());
        assertEquals("新手机号", ((TextView) fresh.findViewById(R.id.tv_setting_phone)).getText().toString());
        ((EditText) fresh.findViewById(R.id.et_setting_phone)).setText("13900000099");
        fresh.findViewById(R.id.tv_setting_phone_verify).performClick();
        idle(1000);
        ((EditText) fresh.findViewById(R.id.et_setting_verify)).setText(server.lastSmsCode("13900000099"));
        idle(100);
        fresh.findViewById(R.id.btn_next).performClick();
        idle(1500);
        // The account is now found under the new mobile.
        assertEquals("13900000099", server.user("13900000099").get("userMobile"));
        assertTrue(fresh.isFinishing());
        // Changing the phone also clears the local token and sends the user to LoginActivity.
        assertEquals("", Constant.mPreManager.getToken());
        assertEquals(LoginActivity.class.getName(), nextActivity(main, 1000).getComponent().getClassName());
        // Logging in with the new number and the unchanged password is the final check.
        logIn("13900000099", "abc12345");
    }
}
