package view.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Front camera preview for the face check. The camera is a device, so this stand-in shows a plain
 * face outline as its picture; startPreview delivers one frame of it to the listener, as a real
 * preview delivers the captured face.
 */
public class CameraPreview extends View {

    public static final int FRAME_SIZE = 480;

    public OnPreviewFrameListener listener;
    public boolean previewing;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraPreview(Context context, OnPreviewFrameListener listener) {
        super(context);
        this.listener = listener;
    }

    public void startPreview() {
        previewing = true;
        invalidate();
        if (listener != null) {
            listener.onPreviewFrame(captureFrame());
        }
    }

    public void releaseCamera() {
        previewing = false;
    }

    /**
     * One frame: a light background with the face outline drawn on it.
     */
    public Bitmap captureFrame() {
        Bitmap bitmap = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
        drawFace(new Canvas(bitmap), FRAME_SIZE, FRAME_SIZE);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (previewing) {
            drawFace(canvas, getWidth(), getHeight());
        }
    }

    public void drawFace(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.parseColor("#D9D9D9"));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F2C9A0"));
        float radius = Math.min(width, height) * 0.3f;
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(width / 2f - radius / 3, height / 2f - radius / 4, radius / 10, paint);
        canvas.drawCircle(width / 2f + radius / 3, height / 2f - radius / 4, radius / 10, paint);
    }

    public interface OnPreviewFrameListener {
        void onPreviewFrame(Bitmap bitmap);
    }
}
