package com.belteno.freight;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belteno.freight.newactivity.LoginActivity;
import com.belteno.freight.uitl.SystemTTS;

import android.support.v4.content.FileProvider;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import app.notify.NotificationDao;
import app.notify.NotificationDbHelper;
import app.ui.CrashHandler;
import app.ui.UserPrefs;
import http.utils.Constant;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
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
        // Constant.PRO_PATH was fixed by the first test of this JVM; each test's storage must lie where it points, and
        // FileProvider must not keep an earlier test's roots.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.PRO_PATH).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The crash handler hands on to the JVM's handler of the first test (none: the process would exit); here a
        // crash is printed.
        CrashHandler.getInstance().defaultHandler = (thread, e) -> e.printStackTrace();
        server = new StandInServer();
        System.setProperty(FreightApp.SERVER_PROPERTY, server.start(0));
        OkGo.getInstance().setOkHttpClient(FreightApp.buildClient());
    }

    @After
    public void leaveNoState() {
        // Runs what the last test left queued (e.g. ButterKnife re-enabling clicks) and drops the cached prefs.
        shadowOf(Looper.getMainLooper()).idle();
        UserPrefs.instance = null;
        NotificationDao.instance = null;
        NotificationDbHelper.instance = null;
        SystemTTS.instance = null;
        server.stop();
        // Screens of this test stay subscribed to the default bus: a new bus keeps them from the next test's events.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen with user name and password and opens the main screen it asks for. */
    public MainActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        Intent main = nextActivity(login, 5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Waits up to the given time for the activity to start another screen of the app, and returns its intent (null if
     * none). System requests such as permission prompts are passed over.
     */
    public static Intent nextActivity(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) return next;
            }
            idle(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** The message of the latest toast (the app's toasts carry it in toast_content), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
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
