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
    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int TYPE_COMPANY_PORTRAIT = 3;
    public static final int TYPE_COMPANY_LANDSCAPE = 4;
    /** Request code of openCertificateCamera; the app's screens handle camera results under 19. */
    public static final int REQUEST_CODE = 19;
    private static final String EXTRA_TYPE = "take_type";
    private static final String EXTRA_IMAGE_PATH = "imagePath";

    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The path of the taken picture in a result Intent, or null. */
    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_IDCARD_FRONT);
        File file = new File(getCacheDir(), "certificate_" + type + "_" + System.currentTimeMillis() + ".jpg");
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
