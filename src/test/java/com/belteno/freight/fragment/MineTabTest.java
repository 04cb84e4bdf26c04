package com.belteno.freight.fragment;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;

import org.junit.Test;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;

/** The mine tab: the driver's name and verification state from the profile. */
public class MineTabTest extends AppTest {

    @Test
    public void showsNameAndVerificationState() {
        server.addVerifiedDriver("13900000014", "abc12345", "王师傅", "340104199001011234", "皖A12345");
        MainActivity main = logIn("13900000014", "abc12345");
        NewMineFragment mine = MineTab.mine(main);
        assertEquals("王师傅", mine.tvName.getText().toString());
        assertEquals("已认证", mine.tvPhone.getText().toString());
        assertEquals("身份信息", mine.tvInfo.getText().toString());

        // after a log-out, a driver not verified: the account name and the unverified state
        Constant.mPreManager.clear();
        server.addDriver("13900000015", "abc12345", "张三");
        main = logIn("13900000015", "abc12345");
        mine = MineTab.mine(main);
        assertEquals("张三", mine.tvName.getText().toString());
        assertEquals("未认证", mine.tvPhone.getText().toString());
        assertEquals("身份认证", mine.tvInfo.getText().toString());
    }
}
