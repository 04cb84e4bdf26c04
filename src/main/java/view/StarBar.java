/*
 * Draws five stars and keeps a mark between 0 and 5. setStarMark clamps the value, rounds it to a
 * half or whole step and redraws. onTouchEvent turns the touch x position into a mark and reports
 * it when the finger lifts. onDraw paints each star gray, then paints a colored copy clipped to
 * the part of the mark that falls on that star. Each star's size is the smaller of one fifth of
 * the inner width and the inner height.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five rating stars. A touch sets the mark (in halves, or whole stars with setIntegerMark(true))
 * and reports it; a disabled bar only shows its mark.
 */
public class StarBar extends View {

    public static final int STAR_COUNT = 5;

    public float starMark;
    public boolean integerMark;
    public OnStarChangeListener onStarChangeListener;
    public Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path starPath = new Path();

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        // Applies the new rounding to the current mark, e.g. 2.5 becomes 3 when whole stars are
        // switched on.
        setStarMark(starMark);
    }

    public void setStarMark(float mark) {
        float value = Math.max(0, Math.min(STAR_COUNT, mark));
        // Half mode rounds to the nearest 0.5, e.g. 2.3 gives round(4.6)/2 = 2.5; whole mode
        // rounds up, so 2.3 gives 3.
        value = integerMark ? (float) Math.ceil(value) : Math.round(value * 2) / 2f;
        starMark = value;
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24dp per star, unless the parent's spec forces other sizes. e.g. at density 2.0
        // that is 48 pixels high and 240 pixels wide plus padding.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float cell = starSize();
        // Before layout the size is 0, and dividing by it would give no usable mark.
        if (cell <= 0) {
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        // In half mode the 0.25 offset makes a touch anywhere within a half star select that
        // half's end. A touch 1.3 cells from the left gives round(3.1)/2 = 1.5, and one at 1.7
        // cells gives 2.0.
        setStarMark(x / cell + (integerMark ? 0f : 0.25f));
        // While the finger slides, moves only update the drawing; the listener and performClick
        // fire only on lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChange(starMark);
            }
            performClick();
        }
        // Consuming DOWN is what lets the view receive the MOVE and UP events that follow.
        return true;
    }

    public float starSize() {
        return Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = starSize();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * cell;
            buildStar(left + cell / 2, getPaddingTop() + cell / 2, cell * 0.45f);
            canvas.drawPath(starPath, emptyPaint);
            // This is the share of star i to color. With mark 2.5, stars 0 and 1 get 1, star 2
            // gets 0.5 and the rest get 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // save and restore keep this clip from cutting off the stars drawn after it.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + cell * fill, getPaddingTop() + cell);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Ten vertices 36 degrees apart alternate between the outer radius and 0.4 of it, starting at
     * the top point. y is subtracted because screen y grows downward.
     */
    public void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
