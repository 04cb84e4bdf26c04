// Stand-in for the certificate camera library (win.smartown.android.library.certificateCamera); the camera is a
// device, so this screen writes a small placeholder JPEG to the app's cache dir and returns its path at once.
package win.smartown.android.library.certificateCamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    /** The app's screens handle camera results under 19. */
    private static final int REQUEST_CODE = 19;
    private static final String EXTRA_IMAGE_PATH = "imagePath";

    /** type (which certificate) changes nothing: every placeholder is the same. */
    public static void openCertificateCamera(Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQUEST_CODE);
    }

    /** The path of the taken picture in a result Intent, or null. */
    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getCacheDir(), "certificate_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, file.getPath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
