/*
 * Shows a camera preview inside a circle. setCameraPreview adds the preview so that it fills the
 * frame, and dispatchDraw clips all child drawing to the largest circle centred in the view.
 * release stops the camera and detaches the preview.
 */
package view.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Round frame the face preview is shown in.
 */
public class CircleCameraLayout extends FrameLayout {

    public CameraPreview cameraPreview;
    public Path clipPath = new Path();

    public CircleCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraPreview(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
        addView(cameraPreview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A second call does nothing, because the field is cleared on the first.
     */
    public void release() {
        if (cameraPreview != null) {
            cameraPreview.releaseCamera();
            removeView(cameraPreview);
            cameraPreview = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        // The radius is half the shorter side, so a 300x400 frame gets a circle of radius 150
        // centred at (150, 200).
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        // Restoring undoes the clip, so drawing after the children is not limited to the circle.
        canvas.restore();
    }
}
