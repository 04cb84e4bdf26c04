package app.update;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.newactivity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

import http.utils.Constant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen checks the published version, downloads a newer apk and opens the installer. */
public class AppUpdateTest extends AppTest {
    static final String PKG = "com.belteno.freight";

    /** Signs the installed app and tells the package manager what the downloaded file holds (a device's parser). */
    static File downloadTarget(String version, String archivePackage, String archiveSignature) {
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        // Gives the installed app a signature that the downloaded archive's signature is compared
        // against.
        shadowOf(pm).getInternalMutablePackageInfo(PKG).signatures = new Signature[]{new Signature("0a0b0c0d")};
        // Must match the path the app downloads to. The package manager reports the archive only
        // for that exact absolute path.
        File target = new File(Constant.PRO_PATH, "N_Transport_" + version + ".apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = archivePackage;
        archive.signatures = new Signature[]{new Signature(archiveSignature)};
        shadowOf(pm).setPackageArchiveInfo(target.getAbsolutePath(), archive);
        return target;
    }

    /** The installer's intent among what the screen started (permission prompts are passed over), or null. */
    static Intent installIntent(LoginActivity login) {
        // Drains the started intents in order and skips those that are not ACTION_VIEW, such as
        // permission prompts.
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) return started;
        }
        return null;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        byte[] apk = "the apk of 1.6.10".getBytes("UTF-8");
        server.publishVersion("1.6.10", "修复已知问题", apk);
        File target = downloadTarget("1.6.10", PKG, "0a0b0c0d");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000);
        AppUpdater updater = AppUpdater.getInstance(login);
        assertTrue(updater.dialog.isShowing());
        // 1.6.7 is the installed version, and the label separates the two versions with two
        // spaces.
        assertEquals("当前版本1.6.7  更新版本1.6.10", updater.dialog.getVersionCode().getText().toString());
        assertEquals("修复已知问题", updater.dialog.getMessageView().getText().toString());
        updater.dialog.findViewById(R.id.but_shengji_version).performClick();
        // Leaves time for the download, the check and the start of the installer.
        idle(1500);
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        assertFalse(updater.dialog.isShowing());
        Intent install = installIntent(login);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://" + PKG + ".fileProvider/external" + target.getAbsolutePath().substring(
                android.os.Environment.getExternalStorageDirectory().getAbsolutePath().length()), install.getData().toString());
        // After starting the installer, the app kills its own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void sameOrUndottedVersionShowsNothingAndAForeignApkIsRefused() throws Exception {
        // the server's version is the installed 1.6.7
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000);
        // When the versions are equal, no dialog is ever created, so the field stays null.
        assertNull(AppUpdater.getInstance(login).dialog);
        // a version without '.' is no update
        server.publishVersion("168", "", null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000);
        assertNull(AppUpdater.getInstance(login).dialog);
        // a newer apk signed by someone else is deleted, not installed
        server.publishVersion("1.7", "", "other apk".getBytes("UTF-8"));
        // The archive reports signature 0f0f, which differs from the installed 0a0b0c0d.
        File target = downloadTarget("1.7", PKG, "0f0f");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000);
        AppUpdater.getInstance(login).dialog.findViewById(R.id.but_shengji_version).performClick();
        idle(1500);
        // A failed check shows a toast and deletes the downloaded file.
        assertEquals("安装包校验失败", lastToast());
        assertFalse(target.exists());
        assertNull(installIntent(login));
    }
}
