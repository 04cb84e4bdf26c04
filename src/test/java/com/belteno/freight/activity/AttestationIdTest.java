/*
 * Covers identity verification: an ID card read from both sides, a driver licence checked against
 * the ID card, and renewal of an expired ID card. It also holds helpers that other test classes
 * reuse. takePicture drives a photo field through the app's chooser, either into the certificate
 * camera activity or into a pick request answered by the Album provider. Both paths hand the
 * outcome back with receiveResult as the screen's activity result. page finds a fragment of a
 * given class among the host's fragments. Each test seeds the server, opens the screen from the
 * Mine tab, takes pictures and submits, then compares server rows, preferences and dialogs.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.fragment.attestation.JiaShiAttestationFragment;
import com.belteno.freight.fragment.attestation.ShenFenAttestationFragment;
import com.belteno.freight.view.PhotoGroupView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import http.utils.Constant;
import server.StandInServer;
import win.smartown.android.library.certificateCamera.CameraActivity;

import static com.belteno.freight.fragment.MineTab.fromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ID-card verification, driver licence and qualification certificate. */
public class AttestationIdTest extends AppTest {

    /**
     * Taps the photo field and adds a picture the way its screen offers: the certificate camera for certificate fields,
     * the album otherwise. The result goes back to the screen as the activity result it reads.
     */
    public static void takePicture(Activity host, PhotoGroupView field) {
        // A field already showing a picture opens it large on a tap; "重新上传" picks a new one.
        takePicture(host, field.findViewById(field.photoUrl.isEmpty() ? R.id.cv_showpicture : R.id.tv_center_hint), field.photoHelper);
    }

    /** Taps the view that opens the photo choice (of the selector, or the screen's own latest dialog) and adds a picture. */
    public static void takePicture(Activity host, android.view.View tap, app.photo.PhotoSelector selector) {
        // The choice dialog comes from the selector when one is given; otherwise it is the latest
        // dialog the screen showed, as for the bank card scan button.
        idle(50);
        tap.performClick();
        android.app.Dialog choice = selector == null ? org.robolectric.shadows.ShadowDialog.getLatestDialog() : selector.dialog;
        // A selector whose mode is not 0 leads to the certificate camera; a null selector or mode
        // 0 takes the album path.
        if (selector != null && selector.mode != 0) {
            choice.findViewById(R.id.tv_take_photo).performClick();
            // The screen must have asked for CameraActivity for a result. That activity is built
            // with the same intent and set up, and its result code and intent go back to the host
            // as if it had finished.
            ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(CameraActivity.class.getName(), asked.intent.getComponent().getClassName());
            Activity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).setup().get();
            shadowOf(host).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        } else {
            choice.findViewById(R.id.tv_take_pic).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
            // The album path expects a pick request.
            assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
            Robolectric.buildContentProvider(Album.class).create("media");
            // A file name built from System.nanoTime keeps each call's picture separate;
            // Album.path must be set before the screen queries the URI.
            Album.path = new java.io.File(host.getCacheDir(), "album_" + System.nanoTime() + ".jpg").getPath();
            // Writes a real 64x48 JPEG at quality 80 so code that decodes the file finds an image;
            // a write failure fails the test.
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(Album.path)) {
                picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            // The id 1 in the URI is not looked at, because the provider answers every query with
            // path.
            shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        }
        // The long idle gives the screen time to handle the picture before the caller checks its
        // fields.
        idle(1000);
    }

    /** The album: one picture, whose file it names in the DATA column. */
    public static class Album extends android.content.ContentProvider {
        /**
         * Static and shared: takePicture sets it before returning the URI, query reads it, and
         * each album pick overwrites it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets a cursor of one row whose DATA column holds path, whatever its URI,
            // projection, selection or order.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every URI is typed as JPEG.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Inserts store nothing and return null; delete and update below report zero rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The cast is guarded by isInstance, which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(android.support.v4.app.FragmentActivity host, Class<T> cls) {
        // Returns the first attached fragment of cls or a subclass; if none exists, the test fails
        // with the class's name.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (T) f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void idCardIsVerifiedFromBothSides() {
        server.addDriver("13900000011", "abc12345", "王师傅");
        server.setOcr(1, StandInServer.row("idcardRealname", "王大力", "idcardCode", "34010119800101123X", "idcardAddress", "安徽省合肥市蜀山区"));
        // The expiry "长期" (long-term) is expected to show, and to be stored, as 2099-12-31.
        server.setOcr(14, StandInServer.row("issueDate", "2016-05-01", "expiryDate", "长期"));
        AttestationIdActivity screen = fromMine(logIn("13900000011", "abc12345"), R.id.tv_info, AttestationIdActivity.class);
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
        // A successful submit also sets the identity-verified flag in preferences.
        assertTrue(Constant.mPreManager.isIdentityVerified());
        assertEquals("身份证认证成功", idPage.successDialog.titleTxt1.getText().toString());
        idPage.successDialog.findViewById(R.id.but_sure_dialog_comment).performClick();
        // Confirming the success dialog moves the pager on to page 1.
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    @Test
    public void driverLicenceMustMatchTheIdCard() {
        Map<String, Object> u = server.addDriver("13900000012", "abc12345", "赵师傅");
        // The ID card row is inserted directly with status 1, so the screen opens straight on page
        // 1.
        server.insert("idcard", "idcardId", StandInServer.row("userId", u.get("userId"), "idcardRealname", "赵强",
                "idcardCode", "340101198002021234", "idcardAddress", "安徽省合肥市", "idcardStartDate", "2015-01-01",
                "idcardEndDate", "2035-01-01", "idcardFront", "f.jpg", "idcardReverse", "r.jpg", "lepUrlA", "f.jpg",
                "lepUrlB", "r.jpg", "idcardStatus", 1));
        // The recognised licence number differs from the ID number only in its last digit:
        // 340101198002021239 against 340101198002021234.
        server.setOcr(3, StandInServer.row("driverName", "赵强", "driverModel", "A2", "driverLicence", "340101198002021239",
                "driverCertification", "QC0001", "driverIssuedBy", "合肥市交警支队", "driverStartDate", "2016-01-01",
                "driverEndDate", "2032-01-01"));
        AttestationIdActivity screen = fromMine(logIn("13900000012", "abc12345"), R.id.tv_info, AttestationIdActivity.class);
        assertEquals(1, screen.viewPager.getCurrentItem());
        JiaShiAttestationFragment licencePage = page(screen, JiaShiAttestationFragment.class);

        takePicture(screen, licencePage.imgPvDriverFront);
        takePicture(screen, licencePage.imgPvDriverBack);
        takePicture(screen, licencePage.imgPvCerFront);
        assertEquals("赵强", licencePage.tvCarName.getValueView().getText().toString());
        licencePage.sure.performClick();
        idle(500);
        // The mismatch is refused with a toast, and nothing reaches the driver table.
        assertEquals("驾驶证与身份证不一致", lastToast());
        assertTrue(server.rows("driver").isEmpty());

        // Typing the ID number into the licence field removes the mismatch.
        licencePage.tvDriverLicenceNo.getValueView().setText("340101198002021234");
        // an empty required row is refused with its hint
        licencePage.tvCertificateNo.getValueView().setText("");
        licencePage.sure.performClick();
        assertEquals("请输入从业资格证号", lastToast());
        idle(500);
        licencePage.tvCertificateNo.getValueView().setText("QC0001");
        licencePage.sure.performClick();
        idle(1000);
        // The typed number, not the recognised one, is what the server stores.
        assertEquals("340101198002021234", server.rows("driver").get(0).get("driverLicence"));
        assertTrue(licencePage.resultDialog.isShowing());
        // The main screen reloads the profile on the screen's event: the driver now passes the identity gate.
        assertTrue(Constant.mPreManager.isIdentityVerified() && Constant.mPreManager.isIdentityApproved());
    }

    @Test
    public void expiredIdCardIsRenewedWithTheUploadFlag() {
        server.addDriver("13900000013", "abc12345", "杨师傅");
        server.verifyIdentity("13900000013", "杨帆", "340101198001011234");
        // Moving the stored end date into the past makes the card count as expired when the screen
        // loads.
        server.find("idcard", "idcardCode", "340101198001011234").put("idcardEndDate", "2020-01-01");
        server.setOcr(14, StandInServer.row("issueDate", "2020-01-02", "expiryDate", "2040-01-02"));
        AttestationIdActivity screen = fromMine(logIn("13900000013", "abc12345"), R.id.tv_info, AttestationIdActivity.class);
        idle(1000);
        ShenFenAttestationFragment idPage = page(screen, ShenFenAttestationFragment.class);
        // For this card the page holds status -3, relabels the submit button "更新信息" (update info)
        // and prefills the stored name.
        assertEquals(-3, idPage.accountStatusCode);
        assertEquals("更新信息", idPage.sure.getText().toString());
        assertEquals("杨帆", idPage.tvName.getValueView().getText().toString());

        // Only the back picture is retaken, and its recognised dates replace the stored end date.
        takePicture(screen, idPage.imgPvcardBack);
        idPage.sure.performClick();
        idle(1000);
        Map<String, Object> idcard = server.rows("idcard").get(0);
        assertEquals("2040-01-02", idcard.get("idcardEndDate"));
        // The renewal goes to the update endpoint with uploadImageFlag=1 in the logged request
        // line.
        assertTrue(server.requestLog().stream().anyMatch(l -> l.startsWith("POST /user/v1/tmsUserIdcard/update") && l.contains("uploadImageFlag=1")));
        assertTrue(idPage.successDialog.isShowing());
    }
}
