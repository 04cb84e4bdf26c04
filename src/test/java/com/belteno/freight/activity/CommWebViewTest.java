package com.belteno.freight.activity;

import android.content.Intent;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import http.utils.Constant;

import static android.os.Looper.getMainLooper;
import static com.belteno.freight.activity.AttestationIdTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43 sign the freight transport contract, J44 view the signed contract. */
public class CommWebViewTest extends AppTest {

    @Test
    public void contractIsSignedAfterItHasLoaded() {
        server.addDriver("13900000031", "abc12345", "吴师傅");
        server.verifyIdentity("13900000031", "吴用", "340101198005051234");
        signIn("13900000031", "abc12345");
        assertEquals("", Constant.mPreManager.getAgreementSign());
        CommWebViewActivity screen = Robolectric.buildActivity(CommWebViewActivity.class).setup().get();
        idle(1000);
        String contract = (String) server.user("13900000031").get("contractTemplate");
        assertEquals("file:///android_asset/pdf.html?" + contract, shadowOf(screen.mWebView).getLastLoadedUrl());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("确认签署", screen.mTvSure.getText().toString());
        assertTrue(screen.mTvSure.isClickable());
        screen.mTvSure.performClick();
        idle(1000);

        assertEquals(contract, server.user("13900000031").get("userContractImg"));
        assertTrue(screen.dialog.isShowing());
        screen.dialog.findViewById(R.id.but_sure_dialog_comment).performClick();
        assertEquals(contract, Constant.mPreManager.getAgreementSign());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signedContractIsShown() {
        server.addDriver("13900000032", "abc12345", "郑师傅");
        server.signContract("13900000032");
        signIn("13900000032", "abc12345");
        Intent look = new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)
                .putExtra("onlyLook", true).putExtra("localPath", "");
        CommWebViewActivity screen = Robolectric.buildActivity(CommWebViewActivity.class, look).setup().get();
        assertEquals("file:///android_asset/pdf.html?" + server.user("13900000032").get("userContractImg"),
                shadowOf(screen.mWebView).getLastLoadedUrl());
        assertEquals(android.view.View.GONE, screen.mTvSure.getVisibility());
    }
}
