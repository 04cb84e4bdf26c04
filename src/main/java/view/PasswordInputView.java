/*
 * Draws a PIN field as a row of LENGTH equal boxes, with a filled dot for each character held. The
 * length filter caps the text at six characters. Focus and cursor are turned off, so no soft
 * keyboard appears. onDraw replaces the EditText's own text drawing entirely.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six boxes for a payment PIN; each entered digit shows as a dot. The digits are set with setText
 * (from the number pad), not typed.
 */
public class PasswordInputView extends EditText {

    public static final int LENGTH = 6;

    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setFocusable(false);
        setBackground(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(2);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * super.onDraw is not called, so the digits themselves are never painted; only the boxes and
     * dots are.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // e.g. a view 600 pixels wide with no padding gives cells 100 pixels wide.
        float cell = width / LENGTH;
        float top = getPaddingTop();
        for (int i = 0; i < LENGTH; i++) {
            float left = getPaddingLeft() + i * cell;
            // The 2-pixel stroke is centered on the rectangle's edge, so the 1-pixel inset keeps
            // it inside its own cell.
            rect.set(left + 1, top + 1, left + cell - 1, top + height - 1);
            canvas.drawRect(rect, borderPaint);
        }
        // Dots fill the first count cells, from left to right.
        int count = getText() == null ? 0 : Math.min(getText().length(), LENGTH);
        // For 100-pixel cells and a 100-pixel height, the dot radius is 12.5 pixels.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + i * cell + cell / 2;
            canvas.drawCircle(cx, top + height / 2, radius, dotPaint);
        }
    }
}
