package com.belteno.freight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command (mvn test -Dtest=AppStart): starts the stand-in server with its demo driver, launches the
 * launcher activity and prints what each screen shows as the app moves on.
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        server.addDemoState();
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(screen);
        idle(3000);
        screen = follow(screen);
        show(screen);
        // The demo driver logs in with his password; the main screen shows its four tabs one after another.
        ((EditText) screen.findViewById(R.id.ed_username)).setText("13900000000");
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("abc12345");
        screen.findViewById(R.id.tv_login).performClick();
        MainActivity main = (MainActivity) follow(screen);
        for (int tab = 0; tab < MainActivity.TAB_IDS.length; tab++) {
            main.selectTab(tab);
            idle(1500);
            System.out.println("-- tab " + tab);
            show(main);
        }
    }

    /** Starts the activity that the given one asked for. */
    static Activity follow(Activity from) throws Exception {
        Intent next = nextActivity(from, 5000);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (!text.isEmpty()) System.out.println(indent + text.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }
}
