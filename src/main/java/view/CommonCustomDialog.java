/*
 * Builder collects a content view, a cancelable flag and a side margin. create() turns these into
 * a CommonCustomDialog with no title and a transparent, centred window. The window's width is the
 * screen width less the margin on both sides, and its height follows the content.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A plain centred dialog around a content view, built with Builder. The Builder's margin is the
 * space (in dp) kept free at each side of the window.
 */
public class CommonCustomDialog extends Dialog {

    public CommonCustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public Context context;
        public int margin;
        /**
         * Applies both to a back-button cancel and to a touch outside the window.
         */
        public boolean cancelable = true;
        public View contentView;

        public Builder(Context context, int margin) {
            this.context = context;
            this.margin = margin;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The view placed in the dialog, which can be of any type.
         */
        public Builder setGridView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public CommonCustomDialog create() {
            CommonCustomDialog dialog = new CommonCustomDialog(context);
            // Must come before setContentView, because the platform requires window features to be
            // requested first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (contentView != null) {
                // A view can have only one parent, so a view reused from a layout or from an
                // earlier dialog is detached before it is set here.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                dialog.setContentView(contentView);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, context.getResources().getDisplayMetrics());
                // Example: a screen 1080 px wide at density 3 with margin 20 dp leaves 1080 - 2 *
                // 60 = 960 px.
                int width = context.getResources().getDisplayMetrics().widthPixels - 2 * side;
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
