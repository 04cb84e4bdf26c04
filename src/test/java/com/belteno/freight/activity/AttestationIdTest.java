package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.fragment.attestation.JiaShiAttestationFragment;
import com.belteno.freight.fragment.attestation.ShenFenAttestationFragment;
import com.belteno.freight.view.PhotoGroupView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import http.utils.Constant;
import server.StandInServer;
import win.smartown.android.library.certificateCamera.CameraActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38 ID-card verification, J39 driver licence and qualification certificate. */
public class AttestationIdTest extends AppTest {

    /**
     * Taps the photo field, takes the picture with the camera it opens (the certificate camera, or the system camera
     * whose file the test writes) and hands the result back to the screen.
     */
    public static void takePicture(Activity host, PhotoGroupView field) {
        takePicture(host, field.findViewById(R.id.cv_showpicture), field.photoHelper);
    }

    /** Taps the view that opens the photo choice of the given selector, then takes the picture. */
    public static void takePicture(Activity host, android.view.View tap, app.photo.PhotoSelector selector) {
        idle(50);
        tap.performClick();
        selector.dialog.findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        if (asked.intent.getComponent() != null) {
            assertEquals(CameraActivity.class.getName(), asked.intent.getComponent().getClassName());
            Activity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).setup().get();
            shadowOf(host).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        } else {
            assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(app.photo.PhotoSelector.currentPhotoPath)) {
                frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, null);
        }
        idle(1000);
    }

    /** Logs in through the login screen, leaving the main screen it asks for unopened. */
    public static void signIn(String user, String password) {
        com.belteno.freight.newactivity.LoginActivity login = Robolectric.buildActivity(com.belteno.freight.newactivity.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.ed_username)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(com.belteno.freight.MainActivity.class.getName(), nextActivity(login, 5000).getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(android.support.v4.app.FragmentActivity host, Class<T> cls) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (T) f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void idCardIsVerifiedFromBothSides() {
        server.addDriver("13900000011", "abc12345", "王师傅");
        server.setOcr(1, StandInServer.row("idcardRealname", "王大力", "idcardCode", "34010119800101123X", "idcardAddress", "安徽省合肥市蜀山区"));
        server.setOcr(14, StandInServer.row("issueDate", "2016-05-01", "expiryDate", "长期"));
        signIn("13900000011", "abc12345");
        AttestationIdActivity screen = Robolectric.buildActivity(AttestationIdActivity.class).setup().get();
        ShenFenAttestationFragment idPage = page(screen, ShenFenAttestationFragment.class);

        takePicture(screen, idPage.imgPvcardFront);
        takePicture(screen, idPage.imgPvcardBack);
        assertEquals("王大力", idPage.tvName.getValueView().getText().toString());
        assertEquals("2099-12-31", idPage.timeTo.getText().toString());
        idPage.sure.performClick();
        idle(1000);

        Map<String, Object> idcard = server.rows("idcard").get(0);
        assertEquals("34010119800101123X", idcard.get("idcardCode"));
        assertEquals("2099-12-31", idcard.get("idcardEndDate"));
        assertTrue(Constant.mPreManager.isIdentityVerified());
        assertEquals("身份证认证成功", idPage.successDialog.titleTxt1.getText().toString());
        idPage.successDialog.findViewById(R.id.but_sure_dialog_comment).performClick();
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    @Test
    public void driverLicenceMustMatchTheIdCard() {
        Map<String, Object> u = server.addDriver("13900000012", "abc12345", "赵师傅");
        server.insert("idcard", "idcardId", StandInServer.row("userId", u.get("userId"), "idcardRealname", "赵强",
                "idcardCode", "340101198002021234", "idcardAddress", "安徽省合肥市", "idcardStartDate", "2015-01-01",
                "idcardEndDate", "2035-01-01", "idcardFront", "f.jpg", "idcardReverse", "r.jpg", "lepUrlA", "f.jpg",
                "lepUrlB", "r.jpg", "idcardStatus", 1));
        server.setOcr(3, StandInServer.row("driverName", "赵强", "driverModel", "A2", "driverLicence", "340101198002021239",
                "driverCertification", "QC0001", "driverIssuedBy", "合肥市交警支队", "driverStartDate", "2016-01-01",
                "driverEndDate", "2032-01-01"));
        signIn("13900000012", "abc12345");
        AttestationIdActivity screen = Robolectric.buildActivity(AttestationIdActivity.class).setup().get();
        assertEquals(1, screen.viewPager.getCurrentItem());
        JiaShiAttestationFragment licencePage = page(screen, JiaShiAttestationFragment.class);

        takePicture(screen, licencePage.imgPvDriverFront);
        takePicture(screen, licencePage.imgPvDriverBack);
        takePicture(screen, licencePage.imgPvCerFront);
        assertEquals("赵强", licencePage.tvCarName.getValueView().getText().toString());
        licencePage.sure.performClick();
        idle(500);
        assertEquals("驾驶证与身份证不一致", lastToast());
        assertTrue(server.rows("driver").isEmpty());

        licencePage.tvDriverLicenceNo.getValueView().setText("340101198002021234");
        licencePage.sure.performClick();
        idle(1000);
        assertEquals("340101198002021234", server.rows("driver").get(0).get("driverLicence"));
        assertEquals(1, server.userInfo("13900000012").get("tmsUser") instanceof Map
                ? ((Map<?, ?>) server.userInfo("13900000012").get("tmsUser")).get("confirmStatus") : null);
        assertTrue(licencePage.resultDialog.isShowing());
        assertTrue(Constant.mPreManager.hasDriverInfo());
    }
}
