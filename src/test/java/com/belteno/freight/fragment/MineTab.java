package com.belteno.freight.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.activity.SettingActivity;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ImageView;

import com.belteno.freight.newactivity.LoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static com.belteno.freight.AppTest.idle;
import static com.belteno.freight.AppTest.nextActivity;
import static org.junit.Assert.assertEquals;

/** Test steps shared by the mine tab's screens: reach a screen by clicking its entry, type a PIN on the number pad. */
public final class MineTab {
    private MineTab() {
    }

    /** Clicks the view on the activity and builds the screen it opens, which must be of the given class. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
        return click(from, from.findViewById(viewId), cls);
    }

    /** Clicks the view and builds the screen that the activity then starts, which must be of the given class. */
    public static <T extends Activity> T click(Activity from, View view, Class<T> cls) {
        idle(100);
        view.performClick();
        Intent next = nextActivity(from, 2000);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Opens the mine tab as the bottom bar does. */
    public static NewMineFragment mine(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        idle(500);
        return (NewMineFragment) main.fragments[3];
    }

    /** The screen that an entry of the mine tab opens. */
    public static <T extends Activity> T fromMine(MainActivity main, int viewId, Class<T> cls) {
        return click(main, mine(main).getView().findViewById(viewId), cls);
    }

    /** The settings screen as the mine tab's tv_setting opens it. */
    public static SettingActivity settings(MainActivity main) {
        return fromMine(main, R.id.tv_setting, SettingActivity.class);
    }

    /** Logs in with an SMS code (for a user without a login password) and opens the main screen. */
    public static MainActivity logInBySms(StandInServer server, String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TabLayout) login.findViewById(R.id.tl_tablayout)).getTabAt(0).select();
        ((EditText) login.findViewById(R.id.ed_tel)).setText(mobile);
        login.findViewById(R.id.tv_send_code).performClick();
        idle(1000);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
        login.findViewById(R.id.tv_login).performClick();
        return Robolectric.buildActivity(MainActivity.class, nextActivity(login, 5000)).setup().get();
    }

    /** Tries the login screen's password tab; true when it lets the user in (the main screen opens). */
    public static boolean passwordLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TabLayout) login.findViewById(R.id.tl_tablayout)).getTabAt(1).select();
        ((EditText) login.findViewById(R.id.ed_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return nextActivity(login, 2000) != null;
    }

    /** The text of the QR code that the image view shows. */
    public static String qrText(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** Clicks the PIN box, then the digits (and "backspace") on the number pad dialog it opens. */
    public static void typePin(Activity activity, int boxId, String... keys) {
        activity.findViewById(boxId).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        ViewGroup board = pad.findViewById(R.id.key_board);
        for (String key : keys) {
            for (String k : key.equals("backspace") ? new String[]{key} : key.split("")) {
                View v = board.findViewWithTag(k);
                v.performClick();
            }
        }
    }
}
