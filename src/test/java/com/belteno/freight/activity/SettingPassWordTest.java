package com.belteno.freight.activity;

import android.widget.EditText;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;

import app.ui.UserPrefs;
import org.junit.Test;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Set a login password, change it knowing the old one, reset it by SMS; the password checks. */
public class SettingPassWordTest extends AppTest {
    /**
     * Types into the EditText with the given id on the settings screen.
     */
    static void type(SettingPassWordActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void sure(SettingPassWordActivity a) {
        // Idles briefly before the tap so the effects of the previous step have run.
        idle(100);
        a.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void firstPasswordIsSetAfterChecks() {
        // The driver has an empty password, so the test logs in by SMS, and the screen opens in
        // set mode 0.
        server.addDriver("13900000021", "", "钱师傅");
        MainActivity main = MineTab.logInBySms(server, "13900000021");
        SettingPassWordActivity set = MineTab.open(MineTab.settings(main), R.id.setting_login, SettingPassWordActivity.class);
        assertEquals(0, set.intentType);
        type(set, R.id.et_setting_new_pwd, "abc12345");
        // Inputs that differ are refused before the format is checked.
        type(set, R.id.et_setting_new_pwd_ag, "abc12346");
        sure(set);
        assertEquals("两次输入密码不匹配", lastToast());
        // An all-letter password fails the rule of letters and digits with a length of 8 to 20.
        type(set, R.id.et_setting_new_pwd, "abcdefgh");
        type(set, R.id.et_setting_new_pwd_ag, "abcdefgh");
        sure(set);
        assertEquals("密码应由字母数字组成，长度为8-20位", lastToast());
        // Rejected attempts leave the server's password empty.
        assertEquals("", server.user("13900000021").get("userLoginPwd"));
        type(set, R.id.et_setting_new_pwd, "abc12345");
        type(set, R.id.et_setting_new_pwd_ag, "abc12345");
        sure(set);
        idle(1000);
        assertTrue(set.isFinishing());
        assertEquals("abc12345", server.user("13900000021").get("userLoginPwd"));
        // Local preferences keep UserPrefs.digest of the password rather than the text typed.
        assertEquals(UserPrefs.digest("abc12345"), Constant.mPreManager.getLoginPwd());
        assertTrue(MineTab.passwordLogin("13900000021", "abc12345"));
    }

    @Test
    public void passwordChangesWithOldOne() {
        server.addDriver("13900000022", "abc12345", "孙师傅");
        MainActivity main = logIn("13900000022", "abc12345");
        SettingPassWordActivity change = MineTab.open(MineTab.settings(main), R.id.setting_login, SettingPassWordActivity.class);
        // A driver who already has a password gets change mode 1, which asks for the old one.
        assertEquals(1, change.intentType);
        type(change, R.id.et_setting_cor_pwd, "abc99999");
        type(change, R.id.et_setting_new_pwd, "xyz12345");
        type(change, R.id.et_setting_new_pwd_ag, "xyz12345");
        sure(change);
        assertEquals("原登录密码输入错误", lastToast());
        // Only the old field is retyped; the new fields still hold xyz12345.
        type(change, R.id.et_setting_cor_pwd, "abc12345");
        sure(change);
        idle(1000);
        assertTrue(change.isFinishing());
        assertEquals("xyz12345", server.user("13900000022").get("userLoginPwd"));
        // After the change, the old password no longer logs in.
        assertFalse(MineTab.passwordLogin("13900000022", "abc12345"));
        assertTrue(MineTab.passwordLogin("13900000022", "xyz12345"));
    }

    @Test
    public void passwordResetsBySms() {
        server.addDriver("13900000023", "abc12345", "周师傅");
        MainActivity main = logIn("13900000023", "abc12345");
        SettingPassWordActivity change = MineTab.open(MineTab.settings(main), R.id.setting_login, SettingPassWordActivity.class);
        // The forgot link on the change screen opens reset mode 2 and finishes the change screen.
        SettingPassWordActivity reset = MineTab.open(change, R.id.tv_setting_cor_pwd, SettingPassWordActivity.class);
        assertTrue(change.isFinishing());
        assertEquals(2, reset.intentType);
        // The phone is prefilled from the session with spaces for grouping, which are removed
        // before comparing.
        assertEquals("13900000023", ((EditText) reset.findViewById(R.id.et_resetting_phone)).getText().toString().replace(" ", ""));
        type(reset, R.id.et_setting_new_pwd, "new12345");
        type(reset, R.id.et_setting_new_pwd_ag, "new12345");
        sure(reset);
        // A new password without an SMS code is refused.
        assertEquals("请输入验证码", lastToast());
        idle(100);
        // Requests the code. lastSmsCode then reads back what the server sent to this number.
        reset.findViewById(R.id.tv_resetting_phone_verify).performClick();
        idle(1000);
        type(reset, R.id.et_resetting_verify, server.lastSmsCode("13900000023"));
        sure(reset);
        idle(1000);
        assertTrue(reset.isFinishing());
        assertEquals("new12345", server.user("13900000023").get("userLoginPwd"));
        assertFalse(MineTab.passwordLogin("13900000023", "abc12345"));
        assertTrue(MineTab.passwordLogin("13900000023", "new12345"));
    }
}
