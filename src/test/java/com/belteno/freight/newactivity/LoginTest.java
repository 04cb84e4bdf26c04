package com.belteno.freight.newactivity;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;

import org.junit.Test;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;

/** J02 log in with user name and password. */
public class LoginTest extends AppTest {
    @Test
    public void passwordLoginOpensMainScreen() {
        server.addDriver("13900000001", "abc12345", "李师傅");
        MainActivity main = logIn("13900000001", "abc12345");
        assertEquals(server.userId("13900000001"), Constant.mPreManager.getUserId());
        assertEquals(8, Constant.mPreManager.getRoleId());
        assertEquals(0, main.currentTab);
    }
}
