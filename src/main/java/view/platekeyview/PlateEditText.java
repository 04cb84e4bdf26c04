/*
 * Text field for entering a vehicle plate number that replaces the system soft keyboard with a
 * popup KeyboardView holding two custom keyboards, one of province abbreviations and one of
 * numbers or letters. Gaining focus calls initDialog, which builds the filter, keyboards, view and
 * PopupWindow once and then shows the popup after suppressing the system input method; losing
 * focus dismisses it. Key presses go through listener, which edits the text at the cursor and
 * swaps keyboards: once the text is exactly one Chinese character the number keyboard is shown,
 * and deleting that last character brings the province keyboard back. Dismissal and focus changes
 * are passed on to the two optional callback interfaces.
 */
package view.platekeyview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belteno.app.common.R;

import h.PlateInputFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 自定义车牌号EditText
 *
 */

public class PlateEditText extends AppCompatEditText implements View.OnFocusChangeListener, PopupWindow.OnDismissListener {
    /**
     * Both keyboards are built by initDialog from XML resources; provinceKeyboard is shown first
     * and again whenever the text is about to become empty.
     */
    public Keyboard provinceKeyboard, numberKeyboard;
    public KeyboardView mKeyboardView;
    /**
     * Created once in initDialog and reused after that; it stays null until the field first gains
     * focus, so isShow and showKeyboard must not run before then.
     */
    public PopupWindow pop;

    /**
     * Host activity, used to keep the window's system soft input hidden; every constructor casts
     * its context to it, so a context that is not an Activity throws ClassCastException.
     */
    public Activity mActivity;

    public PlateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Registering itself as focus listener is what opens and closes the popup keyboard.
        setOnFocusChangeListener(this);
        mActivity = (Activity) context;
    }

    public PlateEditText(Context context) {
        super(context);
        setClickable(true);
        mActivity = (Activity) context;
    }

    public PlateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnFocusChangeListener(this);
        mActivity = (Activity) context;
    }

    public KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = getText();
            int start = getSelectionStart();
            // Code -1 switches to the number keyboard only when the whole text is a single
            // character in the CJK range, because matches needs the full string to match; with an
            // empty field or longer text nothing happens.
            if (primaryCode == -1) {
                //这里切换
                if (getText().toString().matches("[\\u4e00-\\u9fa5]")) {
                    changeKeyboard(true);
                }
            } else if (primaryCode == -3) {// 回退
                if (editable != null && editable.length() > 0) {
                    // Deleting the only remaining character empties the field, so the province
                    // keyboard is restored first; with one province character in the field the
                    // keyboard switches back and then that character is removed.
                    if (editable.length() == 1) {
                        changeKeyboard(false);
                    }
                    // Removes the character before the cursor; at position 0 nothing is deleted.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }

            } else { // 输入键盘值
                // Any other code is inserted at the cursor as a character. Putting a province
                // character into an empty field leaves exactly that one character, so the number
                // keyboard follows; with two or more characters the pattern fails and the keyboard
                // stays.
                editable.insert(start, Character.toString((char) primaryCode));
                if (getText().toString().matches("[\\u4e00-\\u9fa5]")) {
                    changeKeyboard(true);
                }
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    private void changeKeyboard(boolean isNumber) {
        if (isNumber) {
            mKeyboardView.setKeyboard(numberKeyboard);
        } else {
            mKeyboardView.setKeyboard(provinceKeyboard);
        }
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Moves the cursor to the end whenever the pressed state changes, so popup keys append and
        // the delete key removes the last character.
        setSelection(getText().length());
    }

    public void hideKeyboard() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    /**
     * Sets the window to keep soft input hidden, then calls the EditText method that turns off
     * soft input on focus by reflection, under its API 16+ name or its API 14–15 name. Below API
     * 14, or when the method is not found, the input type becomes TYPE_NULL instead; other
     * reflection failures are only printed.
     */
    public void hideSoftInputMethod() {
        //取消系统键盘
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(this, false);
            } catch (NoSuchMethodException e) {
                setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds everything only while pop is null, then shows the popup on every call. setFilters
     * replaces any earlier filters with the single plate filter, and each new popup starts on the
     * province keyboard with previews off, so all key handling goes through onKey.
     */
    public void initDialog() {
        //设置过滤
        if (pop == null) {
            InputFilter[] filters = {new PlateInputFilter(getContext())};
            setFilters(filters);
            provinceKeyboard = new Keyboard(mActivity, R.xml.province_abbreviation);
            numberKeyboard = new Keyboard(mActivity, R.xml.number_or_letters);
            mKeyboardView = (KeyboardView) LayoutInflater.from(getContext()).inflate(R.layout.plate_key_board, null);
            mKeyboardView.setKeyboard(provinceKeyboard);
            mKeyboardView.setEnabled(true);
            mKeyboardView.setPreviewEnabled(false);
            mKeyboardView.setPadding(0, 16, 0, 16);
            mKeyboardView.setOnKeyboardActionListener(listener);
            // Full width and as tall as the keyboard; focusable so it takes touch and key events
            // while shown.
            pop = new PopupWindow(mKeyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setTouchable(true);
            pop.setOutsideTouchable(false);
            pop.setFocusable(true);
            // A drawable without a bitmap gives the popup a background object that draws nothing.
            pop.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));
        }
        showKeyboard();
        pop.setOnDismissListener(this);
    }

    public boolean isShow() {
        return pop.isShowing();
    }

    /**
     * Runs on every dismissal of the popup, including those from hideKeyboard, and passes it to
     * the registered listener if there is one.
     */
    @Override
    public void onDismiss() {
        // 输入键盘消失
        if (onKeyDissmissListener != null) {
            onKeyDissmissListener.onKeyDissmiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The external callback hears about the focus change before the popup is shown or hidden.
        if (onSonFocusChange != null) {
            onSonFocusChange.sonOnFocusChange(v, hasFocus);
        }
        if (hasFocus) {
            initDialog();
        } else {
            hideKeyboard();
        }
    }

    public interface OnKeyDissmissListener {
        void onKeyDissmiss();// 键盘消失事件
    }


    public OnKeyDissmissListener onKeyDissmissListener;

    public void setOnKeyDissListener(OnKeyDissmissListener onKeyDissListener) {
        this.onKeyDissmissListener = onKeyDissListener;
    }

    public OnSonFocusChange onSonFocusChange;

    public void setOnSonFocusChange(OnSonFocusChange onSonFocusChange) {
        this.onSonFocusChange = onSonFocusChange;
    }

    public interface OnSonFocusChange {
        void sonOnFocusChange(View view, boolean hasFocus);
    }

    /**
     * Shows the popup only when it is not already visible, so repeated focus events do not stack
     * it; the system keyboard is suppressed first so both never show at once. The popup sits at
     * the bottom centre of the window holding this view.
     */
    public void showKeyboard() {
        if (!pop.isShowing()) {
            hideSoftInputMethod();
            pop.showAtLocation(PlateEditText.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }
}
