/*
 * Covers the tax registration screen, the status screen and the red packet flow for one driver, M.
 * openApply grants storage, logs in and opens ApplyRedPackActivity from the Mine tab. Submitting
 * needs a tax screenshot, which is uploaded and stored in a taxReg row. After the server approves
 * the registration with an amount, the status screen is built from that row's JSON. Opening the
 * packet credits the balance once, and a second claim is refused by the server. A separate test
 * follows the link from the apply screen to the process PDF viewer.
 */
package com.belteno.freight.activity;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import view.dialog.DisplayedDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tax registration, its process PDF, the registration status and claiming the red packet. */
public class RedPacketTest extends AppTest {
    static final String M = "13900000051";

    /**
     * Storage permissions are granted before login, so the screenshot picture can be taken on the
     * apply screen.
     */
    ApplyRedPackActivity openApply() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Taps tv_red_packet on the Mine tab and returns the ApplyRedPackActivity it starts.
        return MineTab.fromMine(logIn(M, "abc12345"), R.id.tv_red_packet, ApplyRedPackActivity.class);
    }

    @Test
    public void registersTaxAndClaimsRedPacket() throws Exception {
        server.addVerifiedDriver(M, "abc12345", "李师傅", "340100199001011234", "皖A12345");
        ApplyRedPackActivity apply = openApply();
        apply.findViewById(R.id.tv_submit).performClick();
        // Submitting with no screenshot is refused with a toast, and nothing is written.
        assertEquals("请上传税务登记截图！", lastToast());
        idle(100);
        // The picture is attached to the av_tax_screen view, which gives the screen the
        // taxImageUrl it submits.
        AttestationIdTest.takePicture(apply, apply.findViewById(R.id.av_tax_screen), null);
        idle(500);
        apply.findViewById(R.id.tv_submit).performClick();
        idle(1500);
        Map<String, Object> reg = server.rows("taxReg").get(0);
        assertEquals(server.userId(M), reg.get("userId"));
        // The stored taxImg is the URL the screen uploaded, and the server holds a non-empty file
        // at it.
        assertEquals(apply.taxImageUrl, reg.get("taxImg"));
        assertTrue(server.fileAt((String) reg.get("taxImg")).length > 0);
        DisplayedDialog done = (DisplayedDialog) ShadowDialog.getLatestDialog();
        assertEquals("已提交税务登记，请等待审核", done.titleTxt1.getText().toString());
        // Dismissing the confirmation dialog closes the apply screen.
        done.submitTxt.performClick();
        assertTrue(apply.isFinishing());

        // Approved, the status screen opens the red packet
        server.reviewTaxRegistration(M, true, 88);
        // The status intent carries a JSON snapshot of the row under "hashmap" before any claim.
        // The same snapshot is reused for the second screen, so any refusal there has to come from
        // the server.
        Intent status = new Intent().putExtra("hashmap", new Gson().toJson(server.rows("taxReg").get(0)));
        ApplyStatusActivity screen = Robolectric.buildActivity(ApplyStatusActivity.class, status).setup().get();
        // An approved registration shows the open label, and tapping it brings up the packet
        // dialog.
        assertEquals("開", screen.tvShowStatus.getText().toString());
        screen.tvShowStatus.performClick();
        screen.dialogView.findViewById(R.id.iv_open).performClick();
        idle(2000);
        // Claiming moves the row's registrationStatus to 3 and credits the approved 88 to the
        // balance.
        assertEquals(3, server.rows("taxReg").get(0).get("registrationStatus"));
        assertEquals(88.0, server.balance(M), 0.001);
        PacketAffirmActivity affirm = Robolectric.buildActivity(PacketAffirmActivity.class, nextActivity(screen, 1000)).setup().get();
        // The affirm screen shows the amount with two decimals: 88 becomes "88.00".
        assertEquals("88.00", ((TextView) affirm.findViewById(R.id.tv_money)).getText().toString());
        affirm.findViewById(R.id.tv_again_apply).performClick();
        Intent back = nextActivity(affirm, 500);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Applying again returns to MainActivity on tab 3.
        assertEquals(3, back.getIntExtra(MainActivity.EXTRA_TAB, -1));

        // a second claim from the status screen: refused, and no red packet is shown as received
        ApplyStatusActivity again = Robolectric.buildActivity(ApplyStatusActivity.class, status).setup().get();
        again.tvShowStatus.performClick();
        again.dialogView.findViewById(R.id.iv_open).performClick();
        idle(1500);
        // The server refuses the second claim with a toast. No affirm screen opens, and the
        // balance stays at 88.
        assertEquals("红包已领取", lastToast());
        assertNull(nextActivity(again, 300));
        assertEquals(88.0, server.balance(M), 0.001);
    }

    @Test
    public void showsRegistrationProcess() {
        server.addVerifiedDriver(M, "abc12345", "李师傅", "340100199001011234", "皖A12345");
        ApplyRedPackActivity apply = openApply();
        apply.findViewById(R.id.rl_layout).performClick();
        DisplayedDialog ask = (DisplayedDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要去税务登记吗？", ask.titleTxt1.getText().toString());
        // In this dialog the cancel text is the one that goes on: the tap starts
        // RedWebViewActivity.
        ask.cancelTxt.performClick();
        RedWebViewActivity web = Robolectric.buildActivity(RedWebViewActivity.class, nextActivity(apply, 500)).setup().get();
        // The web view loads a bundled asset page, with the PDF address passed after "?" as its
        // query.
        assertEquals("file:///android_asset/pdf.html?http://www.freight-portal.example/static/Template/tax.pdf",
                shadowOf((WebView) web.findViewById(R.id.wv_ad)).getLastLoadedUrl());
    }
}
