/*
 * Makes an EditText call one listener when the user submits, either with a hardware Enter key or
 * with the soft keyboard's send or done action.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 设置软键盘的enter key的监听器
 */
public class EnterKeyUtils {
    public static void setEnterKeyAction(EditText editText, final ClickListener listener) {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        /*
         * 监听EditText的按键事件，如果有，就运行以下代码
         */
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                /*
                 * 如果按回车键运行以下代码
                 */
                if (event != null && KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only the key-down half of Enter triggers the listener and is consumed; the
                    // key-up and all other keys pass through.
                    listener.onClick();
                    return true;
                }
                return false;
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.onClick();
                }
                // Returns true even when no action matched, so other editor actions, such as next,
                // get no default handling.
                return true;
            }
        });
    }

    public interface ClickListener {
        void onClick();
    }

}
