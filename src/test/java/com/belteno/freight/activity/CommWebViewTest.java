/*
 * Covers the freight contract web screen: signing it from the home screen's prompt, and viewing it
 * once signed. Signing is checked end to end. The prompt opens the screen, the page loads the
 * contract template, and the sign button becomes active once the clock has moved on. The signed
 * contract then ends up on the server and in preferences.
 */
package com.belteno.freight.activity;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;

import org.junit.Test;

import java.time.Duration;

import http.utils.Constant;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign the freight transport contract, view the signed contract. */
public class CommWebViewTest extends AppTest {

    @Test
    public void contractIsSignedAfterItHasLoaded() {
        server.addDriver("13900000031", "abc12345", "吴师傅");
        server.verifyIdentity("13900000031", "吴用", "340101198005051234");
        server.addCar("13900000031", "皖A31313");
        com.belteno.freight.MainActivity main = logIn("13900000031", "abc12345");
        idle(1000);
        com.belteno.freight.fragment.NewHomeFragment home = (com.belteno.freight.fragment.NewHomeFragment) main.fragments[0];
        // A verified driver with a car and no signed contract gets the sign prompt on the home
        // screen.
        assertTrue(home.signDialog.isShowing());
        CommWebViewActivity screen = MineTab.click(main, home.signDialog.findViewById(R.id.but_sure_dialog_comment), CommWebViewActivity.class);
        idle(1000);
        String contract = (String) server.user("13900000031").get("contractTemplate");
        // The template value is passed as the query string of the bundled pdf.html.
        assertEquals("file:///android_asset/pdf.html?" + contract, shadowOf(screen.mWebView).getLastLoadedUrl());
        // Advances the main looper clock by 11 seconds, after which the button reads "确认签署" and is
        // clickable.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("确认签署", screen.mTvSure.getText().toString());
        assertTrue(screen.mTvSure.isClickable());
        screen.mTvSure.performClick();
        idle(1000);

        // Signing stores the template as the user's signed contract.
        assertEquals(contract, server.user("13900000031").get("userContractImg"));
        assertTrue(screen.dialog.isShowing());
        screen.dialog.findViewById(R.id.but_sure_dialog_comment).performClick();
        // Confirming the dialog saves the contract in preferences and closes the screen.
        assertEquals(contract, Constant.mPreManager.getAgreementSign());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signedContractIsShown() {
        server.addDriver("13900000032", "abc12345", "郑师傅");
        server.signContract("13900000032");
        CommWebViewActivity screen = MineTab.fromMine(logIn("13900000032", "abc12345"), R.id.tv_contract_packet, CommWebViewActivity.class);
        assertEquals("file:///android_asset/pdf.html?" + server.user("13900000032").get("userContractImg"),
                shadowOf(screen.mWebView).getLastLoadedUrl());
        // With the contract already signed, the sign button is hidden.
        assertEquals(android.view.View.GONE, screen.mTvSure.getVisibility());
    }
}
