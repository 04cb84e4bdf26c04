package com.belteno.freight;

import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.UserPrefs;

import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: leaves no app-wide state behind for the next test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void leaveNoState() {
        // Runs what the last test left queued (e.g. ButterKnife re-enabling clicks) and drops the cached prefs.
        shadowOf(Looper.getMainLooper()).idle();
        UserPrefs.instance = null;
    }
}
