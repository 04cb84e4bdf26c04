/*
 * Builds a settings row in code as a horizontal LinearLayout. It holds an icon, a name that takes
 * the spare width, a grey value text and a " >" arrow. The layout's src, text and hint attributes
 * fill the icon, name and value. A row declared without an icon keeps it hidden until getIvSetting
 * is called.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: icon, name on the left, a value on the right and an arrow. In a layout the icon
 * comes from android:src, the name from android:text and the right text from android:hint.
 */
public class CommonSettingView extends LinearLayout {

    /**
     * The order matters because getDrawable(0), getText(1) and getText(2) read these by index.
     */
    public static final int[] ATTRS = {android.R.attr.src, android.R.attr.text, android.R.attr.hint};

    public ImageView ivSetting;
    public TextView txtName;
    public TextView rightName;
    public TextView arrowView;

    public CommonSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The default padding is applied only when the layout set no left or right padding.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), dp(12), dp(15), dp(12));
        }
        ivSetting = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(22), dp(22));
        iconParams.rightMargin = dp(10);
        addView(ivSetting, iconParams);
        txtName = new TextView(context);
        txtName.setTextColor(Color.parseColor("#333333"));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the name take all the width the other views leave, which
        // pushes the value and the arrow to the right edge.
        addView(txtName, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightName = new TextView(context);
        rightName.setTextColor(Color.parseColor("#999999"));
        rightName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(rightName, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        arrowView = new TextView(context);
        arrowView.setText(" >");
        arrowView.setTextColor(Color.parseColor("#999999"));
        addView(arrowView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            Drawable icon = a.getDrawable(0);
            if (icon != null) {
                ivSetting.setImageDrawable(icon);
            } else {
                // GONE rather than INVISIBLE, so the name moves left into the icon's space.
                ivSetting.setVisibility(GONE);
            }
            CharSequence name = a.getText(1);
            if (name != null) {
                txtName.setText(name);
            }
            CharSequence right = a.getText(2);
            if (right != null) {
                rightName.setText(right);
            }
            // The TypedArray has to be recycled once it has been read.
            a.recycle();
        }
    }

    public ImageView getIvSetting() {
        // Made visible because a row declared without an icon starts with it gone, and a caller of
        // this getter is expected to set one.
        ivSetting.setVisibility(VISIBLE);
        return ivSetting;
    }

    public TextView getTxtName() {
        return txtName;
    }

    public TextView getRightName() {
        return rightName;
    }

    /**
     * Converts dp to pixels with truncation: 15 dp at density 3 is 45 px.
     */
    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
