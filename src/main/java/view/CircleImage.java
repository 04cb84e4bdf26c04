/*
 * Clips the image's drawing to the largest circle that fits centred in the view.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown inside a circle (head portraits, photo thumbnails).
 */
public class CircleImage extends ImageView {

    public Path clipPath = new Path();

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        clipPath.reset();
        // Radius is half the shorter side, so a 100 by 60 view shows a circle 60 across in its
        // middle.
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // restore removes the clip, so anything drawn after this is not cut.
        canvas.restore();
    }
}
