/*
 * After the children are drawn, draws a column of filled circles centred on the left edge and
 * another on the right edge. Only half of each circle falls inside the view, so each shows as a
 * notch in the card.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A card with a coupon edge: small half circles are cut along its left and right sides.
 */
public class CouponView extends LinearLayout {

    public Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public float gap;

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 6 * density;
        gapPaint.setColor(Color.parseColor("#F6F6F6"));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Counts the circles of diameter 2 * radius, with gap between them, that fit. At density 1
        // and height 100, (100 - 6) / 14 gives 6.
        int count = (int) ((getHeight() - gap) / (2 * radius + gap));
        if (count <= 0) {
            return;
        }
        float used = count * 2 * radius + (count - 1) * gap;
        // Centres the column: six circles use 6 * 8 + 5 * 6 = 78, so the first centre is at (100 -
        // 78) / 2 + 4 = 15.
        float y = (getHeight() - used) / 2 + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(0, y, radius, gapPaint);
            canvas.drawCircle(getWidth(), y, radius, gapPaint);
            y += 2 * radius + gap;
        }
    }
}
