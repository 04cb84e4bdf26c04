package com.belteno.freight.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Set, change and reset by SMS the pay password, typed on the number pad; its checks. */
public class SettingPayPwdTest extends AppTest {
    static void sure(SettingPayPwdActivity a) {
        // Idles briefly so the earlier input and toasts have settled before confirming.
        idle(100);
        a.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void payPasswordIsSetOnTheNumberPad() {
        // The account has no pay password yet, so the screen opens in set mode 0.
        server.addDriver("13900000031", "abc12345", "吴师傅");
        MainActivity main = logIn("13900000031", "abc12345");
        SettingPayPwdActivity set = MineTab.open(MineTab.settings(main), R.id.setting_pay_word, SettingPayPwdActivity.class);
        assertEquals(0, set.intentType);
        MineTab.typePin(set, R.id.setting_pwv, "1234");
        sure(set);
        // A PIN of four digits fails the six-digit rule.
        assertEquals("支付密码为6位数字", lastToast());
        // Adds to the existing "1234": "5" makes "12345", backspace makes "1234", and "56" makes
        // "123456", as asserted next.
        MineTab.typePin(set, R.id.setting_pwv, "5", "backspace", "56");
        assertEquals("123456", ((TextView) set.findViewById(R.id.setting_pwv)).getText().toString());
        MineTab.typePin(set, R.id.setting_pwv_ag, "123457");
        sure(set);
        assertEquals("两次输入密码不匹配", lastToast());
        // "123457" becomes "12345" after backspace, and "6" makes it match "123456".
        MineTab.typePin(set, R.id.setting_pwv_ag, "backspace", "6");
        sure(set);
        idle(1000);
        assertTrue(set.isFinishing());
        assertEquals("123456", server.user("13900000031").get("userPayPwd"));
    }

    @Test
    public void payPasswordChangesWithOldOne() {
        server.addDriver("13900000032", "abc12345", "郑师傅");
        // Seeding a pay password makes the screen open in change mode 1.
        server.setPayPassword("13900000032", "111111");
        MainActivity main = logIn("13900000032", "abc12345");
        SettingPayPwdActivity change = MineTab.open(MineTab.settings(main), R.id.setting_pay_word, SettingPayPwdActivity.class);
        assertEquals(1, change.intentType);
        MineTab.typePin(change, R.id.setting_pwv_pay_old, "222222");
        MineTab.typePin(change, R.id.setting_pwv, "333333");
        MineTab.typePin(change, R.id.setting_pwv_ag, "333333");
        sure(change);
        // A wrong old PIN is refused before anything is saved.
        assertEquals("原支付密码输入错误", lastToast());
        // Six backspaces clear "222222" before the right old PIN is typed. The new PIN fields
        // still hold 333333.
        MineTab.typePin(change, R.id.setting_pwv_pay_old, "backspace", "backspace", "backspace", "backspace", "backspace", "backspace", "111111");
        sure(change);
        idle(1000);
        assertTrue(change.isFinishing());
        assertEquals("333333", server.user("13900000032").get("userPayPwd"));
    }

    @Test
    public void payPasswordResetsBySms() {
        server.addDriver("13900000033", "abc12345", "冯师傅");
        server.setPayPassword("13900000033", "111111");
        MainActivity main = logIn("13900000033", "abc12345");
        SettingPayPwdActivity change = MineTab.open(MineTab.settings(main), R.id.setting_pay_word, SettingPayPwdActivity.class);
        // The forgot link opens reset mode 2 from the change screen.
        SettingPayPwdActivity reset = MineTab.open(change, R.id.tv_setting_cor_pay_pwd, SettingPayPwdActivity.class);
        assertEquals(2, reset.intentType);
        MineTab.typePin(reset, R.id.setting_pwv, "654321");
        MineTab.typePin(reset, R.id.setting_pwv_ag, "654321");
        sure(reset);
        // In this mode the phone field starts empty, so the phone is asked for first.
        assertEquals("请输入手机号", lastToast());
        ((EditText) reset.findViewById(R.id.et_resetting_phone)).setText("13900000033");
        idle(100);
        reset.findViewById(R.id.tv_resetting_phone_verify).performClick();
        idle(1000);
        ((EditText) reset.findViewById(R.id.et_resetting_verify)).setText(server.lastSmsCode("13900000033"));
        sure(reset);
        idle(1000);
        assertTrue(reset.isFinishing());
        assertEquals("654321", server.user("13900000033").get("userPayPwd"));
    }
}
