// Stand-in for Huawei ScanKit (com.huawei.hms:scan): colours and margin of a built barcode image.
package com.huawei.hms.ml.scan;

import android.graphics.Color;

public class HmsBuildBitmapOption {
    public final int backgroundColor;
    public final int bitmapColor;
    public final int margin;

    private HmsBuildBitmapOption(int backgroundColor, int bitmapColor, int margin) {
        this.backgroundColor = backgroundColor;
        this.bitmapColor = bitmapColor;
        this.margin = margin;
    }

    public static class Creator {
        private int backgroundColor = Color.WHITE;
        private int bitmapColor = Color.BLACK;
        private int margin = 1;

        public Creator setBitmapBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Creator setBitmapColor(int color) {
            bitmapColor = color;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(backgroundColor, bitmapColor, margin);
        }
    }
}
