package com.belteno.freight;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ui.UserPrefs;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: a fresh stand-in server on 127.0.0.1 that the app's client is pointed at, and no
 * app-wide state left behind for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        System.setProperty(FreightApp.SERVER_PROPERTY, server.start(0));
        OkGo.getInstance().setOkHttpClient(FreightApp.buildClient());
    }

    @After
    public void leaveNoState() {
        // Runs what the last test left queued (e.g. ButterKnife re-enabling clicks) and drops the cached prefs.
        shadowOf(Looper.getMainLooper()).idle();
        UserPrefs.instance = null;
        server.stop();
    }

    /** Lets the main looper run for the given time, long enough for the server's answers to arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
