package app.anim;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows the given view in the middle of the screen, in the given theme.
 */
public class CenterDialog extends Dialog {

    public CenterDialog(Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }
}
