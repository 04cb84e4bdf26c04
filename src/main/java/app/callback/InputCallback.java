/*
 * Pairs a refresh request with a hook that receives an EditText.
 */
package app.callback;

import android.widget.EditText;

public interface InputCallback {
    void refresh();

    void bindInput(EditText edtText);
}
