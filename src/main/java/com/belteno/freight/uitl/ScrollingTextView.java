/*
 * Keeps a TextView permanently in the focused state, so that TextView's marquee scrolling, which
 * only runs while the view is focused, never stops.
 */
package com.belteno.freight.uitl;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

    public ScrollingTextView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context) {
        super(context);
    }

    /**
     * Always reports focus, even when another view holds it.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * 只把获得焦点交给父类处理，失去焦点时忽略，使文字保持滚动
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Window focus loss is ignored as well, so leaving and returning to the window does not pause
     * the scroll.
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused)
            super.onWindowFocusChanged(focused);
    }
}
