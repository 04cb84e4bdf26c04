/*
 * Checks where WelcomeActivity leads by advancing Robolectric's main looper by set amounts.
 * Nothing opens after 1.5 s and login opens by 2.5 s. A tap on jump opens a screen at once and
 * stops the countdown. A stored user id and role id send the splash to MainActivity instead. The
 * last test checks which fields LoginActivity's tabs show.
 */
package com.belteno.freight;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.belteno.freight.activity.WelcomeActivity;
import com.belteno.freight.newactivity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash opens the login or the main screen; the login screen's two tabs. */
public class StartTest extends AppTest {

    /**
     * Each call takes the next intent off the queue and returns null when none was started.
     */
    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWhenCountdownEnds() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(nextScreen(welcome));
        // Together with the 1.5 s above, this puts the end of the countdown between 1.5 and 2.5 s.
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), nextScreen(welcome));
    }

    @Test
    public void tapOnJumpOpensLoginAtOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_jump).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(welcome));
        // Another 3 s without a second start shows that the jump cancelled the countdown.
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextScreen(welcome));
    }

    @Test
    public void storedDriverOpensMainScreen() {
        // With user id 12 and role id 8 stored, the jump leads to MainActivity rather than login.
        Constant.mPreManager.setUserId(12);
        Constant.mPreManager.setRoleId(8);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_jump).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(welcome));
    }

    @Test
    public void loginTabsSwapPasswordAndSmsFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TabLayout tabs = login.findViewById(R.id.tl_tablayout);
        assertEquals(2, tabs.getTabCount());
        // The tab at index 1, password login, is selected when the screen opens.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_pwd).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.rl_smscode).getVisibility());
        tabs.getTabAt(0).select();
        // Tab 0 hides both the password field and the user-name field, and shows the phone and
        // SMS-code fields.
        assertEquals(View.GONE, login.findViewById(R.id.et_pwd).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ed_username).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_smscode).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ed_tel).getVisibility());
    }
}
