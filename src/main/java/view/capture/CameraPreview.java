/*
 * Shows the front camera on this SurfaceView and turns each preview frame into a Bitmap.
 * startPreview finds and opens the first front-facing camera, binds it to this view's surface and
 * registers this object as the preview callback. onPreviewFrame converts the NV21 bytes to a JPEG
 * and decodes that into a Bitmap for the listener. releaseCamera undoes these steps, so
 * startPreview can open the camera again afterwards.
 */
package view.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Front camera preview for the face check. startPreview opens the front camera and shows its
 * preview here; each preview frame the camera delivers (NV21) is handed to the listener as a
 * Bitmap. releaseCamera lets the camera go.
 */
public class CameraPreview extends SurfaceView implements Camera.PreviewCallback {

    public OnPreviewFrameListener listener;
    public Camera camera;

    public CameraPreview(Context context, OnPreviewFrameListener listener) {
        super(context);
        this.listener = listener;
    }

    public void startPreview() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The camera == null condition stops the loop at the first front camera, and skips the
        // loop when a camera is already open.
        for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(i);
            }
        }
        // With no front camera, nothing starts and no frames are delivered.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    public void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first, so no frame arrives while the camera is stopping or
            // after it is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Clearing the field lets a later startPreview open a camera anew.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera source) {
        // NV21 becomes a Bitmap by way of a full-quality JPEG of the whole preview, e.g. a 640x480
        // frame yields a 640x480 Bitmap. This runs for every frame.
        Camera.Size size = source.getParameters().getPreviewSize();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, jpeg);
        if (listener != null) {
            listener.onPreviewFrame(BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()));
        }
    }

    public interface OnPreviewFrameListener {
        void onPreviewFrame(Bitmap bitmap);
    }
}
