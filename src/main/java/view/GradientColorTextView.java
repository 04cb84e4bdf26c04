/*
 * Draws the view's text centred and filled with a left-to-right linear gradient from the colour
 * array, instead of the normal TextView drawing. Each draw reads the current width and text bounds
 * and rebuilds the shader, and setColor swaps the colours and requests a redraw.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GradientColorTextView extends AppCompatTextView {

    public int mViewWidth = 0;
    public Paint mPaint;
    public Rect mTextBound = new Rect();
    public LinearGradient mLinearGradient;
    public int[] color = new int[]{0xffede1c9, 0xffdcc198};

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mTipText = getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        invalidate();

        // horizontal gradient across the view width
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, color, null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // With a width of 200, a text bound width of 80, a height of 50 and a bound height of 20,
        // the text starts at x 60 with its baseline at y 35.
        canvas.drawText(mTipText, getMeasuredWidth()/2-mTextBound.width()/2, getMeasuredHeight()/2+mTextBound.height()/2, mPaint);
    }

    public void setColor(int[] color){
        this.color = color;
        invalidate();
    }
}
