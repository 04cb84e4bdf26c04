/*
 * Checks entries of the mine tab and the main screen that do not lead to normal screens. Customer
 * service goes through a confirm dialog whose message carries the server's service phone;
 * confirming must start a dial intent with that number. The shop and query entries only toast a
 * "not open" message. The hidden more-services entry, clicked anyway, opens a screen that says no
 * services are available.
 */
package com.belteno.freight.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.text.TextCarryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Call customer service (the dial intent), the hidden entries and the "not open yet" toasts. */
public class MineEntriesTest extends AppTest {
    @Test
    public void customerServiceIsDialled() {
        // Each test registers its own mobile, so the two tests never share a driver.
        server.addDriver("13900000081", "abc12345", "魏师傅");
        MainActivity main = logIn("13900000081", "abc12345");
        NewMineFragment mine = MineTab.mine(main);
        mine.getView().findViewById(R.id.tv_call_me).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message1_dialog);
        assertEquals("服务热线-" + server.servicePhone, message.getText().toString());
        // Clicking the dialog's confirm button is what starts the dial intent; before that no
        // ACTION_DIAL intent exists.
        ShadowDialog.getLatestDialog().findViewById(R.id.but_sure_dialog_comment).performClick();
        Intent dial = null;
        // Started activities are queued; the loop drains the whole queue and keeps the last
        // ACTION_DIAL intent, since other intents, such as the push service's, may come before it.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_DIAL.equals(i.getAction())) dial = i;
        }
        assertNotNull(dial);
        assertEquals("tel:" + server.servicePhone, dial.getData().toString());
    }

    @Test
    public void hiddenEntriesAndNotOpenYet() {
        server.addDriver("13900000082", "abc12345", "蒋师傅");
        MainActivity main = logIn("13900000082", "abc12345");
        main.findViewById(R.id.tv_shop).performClick();
        assertEquals("暂未开放，敬请期待", lastToast());
        // Lets the main looper run between the two clicks so the second toast is the one lastToast
        // reads.
        idle(100);
        main.findViewById(R.id.tv_qurey).performClick();
        assertEquals("暂未开放，敬请期待", lastToast());
        NewMineFragment mine = MineTab.mine(main);
        // The entry is GONE, yet performClick still runs its listener, so the screen behind it can
        // be reached in the test.
        assertEquals(View.GONE, mine.mTvText.getVisibility());
        TextCarryActivity more = MineTab.click(main, mine.mTvText, TextCarryActivity.class);
        assertEquals("暂无更多服务", more.messageView.getText().toString());
    }
}
