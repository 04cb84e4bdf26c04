/*
 * Shows a dialog with a title, a text field and confirm and cancel buttons, configured through
 * chained setters that only store values until onCreate copies them onto the views. A click on
 * either button hands the listener the field's current text and which button was pressed, then
 * dismisses the dialog.
 */
package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.app.common.R;

import app.ui.ViewHelper;

public class InputMessageDialog extends Dialog implements View.OnClickListener {

    public TextView titleTxt1;
    public TextView submitTxt;
    public TextView cancelTxt;
    public String title;
    public EditText editText;
    public OnCloseListener listener;
    public String quxiao, sure;
    public Object Tag;


    public InputMessageDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_message);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Called once from onCreate, so a title or label set after the first show is not applied, and
     * null or empty values keep the layout's defaults.
     */
    private void initView() {
        titleTxt1 = (TextView) findViewById(R.id.tv_message_dialog_comment);
        editText = (EditText) findViewById(R.id.et_limit);
        submitTxt = (TextView) findViewById(R.id.but_sure_dialog_comment);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.but_quxiao_dialog_comment);
        cancelTxt.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleTxt1.setText(title);
        }
        if (!TextUtils.isEmpty(quxiao)) {
            cancelTxt.setText(quxiao);
        }
        if (!TextUtils.isEmpty(sure)) {
            submitTxt.setText(sure);
        }
    }


    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    public Object getTag() {
        return Tag;
    }


    public InputMessageDialog setTitle1(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The text is read from editText through ViewHelper for both buttons, so a caller that
        // cancels still gets what was typed; dismiss follows whether or not a listener is set.
        int id = v.getId();
        if (id == R.id.but_sure_dialog_comment) {
            if (listener != null) {
                listener.onClick(this, ViewHelper.getViewText(editText), true);
            }
        } else if (id == R.id.but_quxiao_dialog_comment) {
            if (listener != null) {
                listener.onClick(this, ViewHelper.getViewText(editText), false);
            }
        }
        dismiss();
    }


    public InputMessageDialog setNegativeButton(String quxiao) {
        this.quxiao = quxiao;
        return this;
    }


    public InputMessageDialog setPositiveButton(String sure) {
        this.sure = sure;
        return this;
    }


    public InputMessageDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * text is the field's content at click time, and confirm tells submit (true) from cancel
     * (false).
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, String text, boolean confirm);
    }
}
