package util;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The colour with its alpha set to fraction (0 transparent .. 1 opaque); used to fade a toolbar
     * in as the app bar scrolls.
     */
    public static int applyAlpha(int color, float fraction) {
        if (fraction < 0) fraction = 0;
        if (fraction > 1) fraction = 1;
        return Color.argb((int) (fraction * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
