/*
 * Display-only form of the title row. A title TextView sits on the left, and a right-aligned value
 * TextView fills the rest of the row. The title and the gray hint come from android:text and
 * android:hint. Callers write the chosen value through setTvContent and read it back trimmed
 * through getText.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row with a title and a chosen value (picked elsewhere, the row itself is clicked). In a
 * layout the title comes from android:text and the empty-value hint from android:hint.
 */
public class MyTextView extends LinearLayout {

    public static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    public TextView tvTitle;
    public TextView tvContent;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvContent = new TextView(context);
        tvContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tvContent.setTextColor(Color.parseColor("#333333"));
        // The hint shows lighter than real values, so a row with no value chosen looks different.
        tvContent.setHintTextColor(Color.parseColor("#999999"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 lets the value take all the width the title leaves.
        addView(tvContent, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence title = a.getText(0);
            if (title != null) {
                tvTitle.setText(title);
            }
            CharSequence hint = a.getText(1);
            if (hint != null) {
                tvContent.setHint(hint);
            }
            a.recycle();
        }
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    /**
     * The color stays on the view. A later call to the one-argument setTvContent keeps this color
     * and does not restore the default.
     */
    public void setTvContent(String content, int color) {
        tvContent.setText(content);
        tvContent.setTextColor(color);
    }

    public String getText() {
        // Trimmed, so a value of only spaces reads as "".
        return tvContent.getText().toString().trim();
    }
}
