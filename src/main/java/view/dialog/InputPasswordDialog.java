/*
 * Collects a six-character PIN from an on-screen KeyBoardView in a bottom sheet and passes it to
 * the OnCloseListener once it is full. The keyboard callbacks edit the shared pwd string,
 * onTotalNum mirrors it into the PasswordInputView and completes when six characters are reached,
 * and show() clears both so each display starts empty.
 */
package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belteno.app.common.R;

import view.KeyBoardView;
import view.PasswordInputView;

public class InputPasswordDialog extends Dialog implements View.OnClickListener {

    public TextView titleTxt1;
    public String title;
    public OnCloseListener listener;
    public Object Tag;
    public PasswordInputView inputView;
    /**
     * Characters typed so far; never grows past six, and is reset on every show().
     */
    public String pwd = "";

    public InputPasswordDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_psd);
        setCanceledOnTouchOutside(false);
        // Anchors the window to the bottom of the screen at full width with its own enter and exit
        // animation.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.dismiss_dialog).setOnClickListener(this);
        titleTxt1 = (TextView) findViewById(R.id.tv_pwd_title);
        if (!TextUtils.isEmpty(title)) {
            titleTxt1.setText(title);
        }
        inputView = (PasswordInputView) findViewById(R.id.setting_pwv);
        KeyBoardView key_board = (KeyBoardView) findViewById(R.id.key_board);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8",
                "9", "", "0", "backspace"};
        key_board.setKeyBoardData(keys);

        key_board.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {

            @Override
            public void onTotalNum(View view) {
                inputView.setText(pwd);
                // Completion happens only at exactly six characters: after the keys 1, 2, 3, 4, 5,
                // 6 the listener receives "123456" and the dialog closes.
                if (pwd.length() == 6) {
                    if (listener != null) {
                        listener.onClick(InputPasswordDialog.this, pwd);
                    }
                    dismiss();
                }
            }

            @Override
            public void onNumItemClick(View view, String value) {
                // Keys beyond the sixth are dropped, so pwd stays at six characters until a
                // backspace.
                if (pwd.length() < 6) {
                    pwd += value;
                }

            }

            @Override
            public void onBackSpaceClick(View view) {
                // Backspace on an empty pwd does nothing instead of letting substring throw.
                if (pwd.length() >= 1) {
                    pwd = pwd.substring(0, pwd.length() - 1);
                }
            }
        });
    }


    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    public Object getTag() {
        return Tag;
    }


    public InputPasswordDialog setTitle1(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        // The reset has to follow super.show(), because on the first show inputView is only
        // assigned in initView during onCreate, which super.show() triggers.
        super.show();
        pwd = "";
        inputView.setText("");

    }

    @Override
    public void onClick(View v) {
        // Only the dismiss_dialog view is wired to this listener; it closes the dialog without
        // calling the OnCloseListener.
        v.getId();
        dismiss();
    }

    public InputPasswordDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String pwd);
    }
}
