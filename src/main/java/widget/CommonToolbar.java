/*
 * Builds the title bar in code. The constructor first creates the four child views, then
 * readAttributes applies the layout's attributes to them, and this order matters because the
 * attributes write into those views. Placement uses RelativeLayout rules only. A click on the back
 * arrow searches the context chain for the hosting activity.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screens' title bar: a back arrow on the left that finishes the hosting activity, the title in
 * the middle, and on the right an optional text button (getBtnRight) and an optional icon
 * (getImgRightOne). In a layout the attributes title, rightText and rightIcon (any namespace) set
 * them; a right view without text or icon stays hidden.
 */
public class CommonToolbar extends RelativeLayout {
    public ImageView imgBack;
    public TextView tvTitle;
    public TextView btnRight;
    public ImageView imgRightOne;

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        readAttributes(attrs);
    }

    public final void initViews(Context context) {
        // A 12dp padding inside the 48dp squares leaves a 24dp area for each icon.
        int padding = dp(12);

        imgBack = new ImageView(context);
        imgBack.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        imgBack.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(imgBack, backParams);
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may be a wrapper around the activity, so findActivity unwraps
                // it. If no activity is found, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        btnRight = new TextView(context);
        btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnRight.setTextColor(Color.BLACK);
        btnRight.setGravity(Gravity.CENTER);
        btnRight.setPadding(padding, 0, padding, 0);
        // Stays hidden until readAttributes finds rightText, or a caller shows it through
        // getBtnRight.
        btnRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(btnRight, rightParams);

        imgRightOne = new ImageView(context);
        imgRightOne.setPadding(padding, padding, padding, padding);
        imgRightOne.setVisibility(GONE);
        // The icon is also aligned to the right edge and is added after the text button, so when
        // both are visible it draws over the button.
        LayoutParams iconParams = new LayoutParams(dp(48), dp(48));
        iconParams.addRule(ALIGN_PARENT_RIGHT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(imgRightOne, iconParams);

        // Keeps the bar at least as tall as the 48dp back and icon squares, even with an empty
        // title.
        setMinimumHeight(dp(48));
    }

    public final void readAttributes(AttributeSet attrs) {
        // Attributes are matched by local name alone. A reference such as @string gives a nonzero
        // resource id and is resolved; otherwise the literal value is used.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int resId = attrs.getAttributeResourceValue(i, 0);
            if ("title".equals(name)) {
                setTitle(resId != 0 ? getResources().getString(resId) : attrs.getAttributeValue(i));
            } else if ("rightText".equals(name)) {
                btnRight.setText(resId != 0 ? getResources().getString(resId) : attrs.getAttributeValue(i));
                // Any rightText shows the button, even an empty value.
                btnRight.setVisibility(VISIBLE);
            } else if ("rightIcon".equals(name) && resId != 0) {
                imgRightOne.setImageResource(resId);
                imgRightOne.setVisibility(VISIBLE);
            }
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public TextView getBtnRight() {
        return btnRight;
    }

    public ImageView getImgRightOne() {
        return imgRightOne;
    }

    public final int dp(int dp) {
        // Rounds to the nearest pixel. At density 1.5, dp(5) is (int)(7.5 + 0.5) = 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Activity findActivity(Context context) {
        // Stops at the first Activity in the chain. The first context that is not a ContextWrapper
        // ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
