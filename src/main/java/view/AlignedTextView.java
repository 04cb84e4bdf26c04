/*
 * Spreads a title's characters over a fixed width. onMeasure widens the view to alignedLength
 * character widths, and onDraw places the characters with equal gaps so the first and last touch
 * the padding edges. With alignedLength 0, or with text shorter than two characters, TextView
 * draws as usual.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A title that is spread evenly over the width of a given number of characters, so titles of
 * different lengths ("姓名", "身份证号") line up in a form.
 */
public class AlignedTextView extends TextView {

    /**
     * 0 draws the text normally.
     */
    public int alignedLength;

    public AlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignedlenth(int length) {
        this.alignedLength = length;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (alignedLength > 0) {
            // Each character counts as one text size: 15 px text with length 4 and no padding asks
            // for 60 px, and never less than TextView's own measured width.
            int width = (int) (getTextSize() * alignedLength) + getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(Math.max(width, getMeasuredWidth()), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (alignedLength <= 0 || text == null || text.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float left = getPaddingLeft();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float textWidth = paint.measureText(text, 0, text.length());
        // The spare width is shared among the gaps between characters. For 2 characters in 4
        // widths, the single gap is about 2 widths. It is clamped at 0, so text that is too long
        // is drawn packed.
        float gap = Math.max(0, (available - textWidth) / (text.length() - 1));
        // Centres the glyphs vertically: ascent is negative, so this sets the middle of the
        // ascent-to-descent box at half the view height.
        float baseline = (getHeight() - paint.descent() - paint.ascent()) / 2;
        float x = left;
        for (int i = 0; i < text.length(); i++) {
            String ch = String.valueOf(text.charAt(i));
            canvas.drawText(ch, x, baseline, paint);
            x += paint.measureText(ch) + gap;
        }
    }
}
