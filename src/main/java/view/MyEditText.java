/*
 * Builds a title-plus-input row in code. A TextView on the left holds the title, and a borderless,
 * right-aligned, single-line EditText takes the remaining width. Both are filled from the
 * android:text and android:hint layout attributes. setTvContent writes the field, and getTvContent
 * and getText both return its trimmed text.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row with a title and a text field. In a layout the title comes from android:text and
 * the field's hint from android:hint. getText and getTvContent give the entered text.
 */
public class MyEditText extends LinearLayout {

    /**
     * The positions in this array are the indices read back from the TypedArray: 0 is text, 1 is
     * hint.
     */
    public static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    public TextView tvTitle;
    public EditText etContent;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        etContent = new EditText(context);
        // Removing the background drops the EditText's default underline, so only the text shows
        // in the row.
        etContent.setBackground(null);
        etContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        etContent.setTextColor(Color.parseColor("#333333"));
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etContent.setSingleLine(true);
        addView(etContent, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // attrs is null when the view is created in code; title and hint then stay empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence title = a.getText(0);
            if (title != null) {
                tvTitle.setText(title);
            }
            CharSequence hint = a.getText(1);
            if (hint != null) {
                etContent.setHint(hint);
            }
            // Returns the TypedArray to the framework; it must not be read after this.
            a.recycle();
        }
    }

    public void setTvContent(String content) {
        etContent.setText(content);
    }

    public String getTvContent() {
        // Leading and trailing spaces are dropped, e.g. "  abc " becomes "abc", and input of only
        // spaces gives "".
        return etContent.getText().toString().trim();
    }

    public String getText() {
        return getTvContent();
    }
}
