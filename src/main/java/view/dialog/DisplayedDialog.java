/*
 * Shows a confirm/cancel dialog whose message and two button labels are stored by chained setters
 * and copied onto the layout's views once, when onCreate runs on first show. Either button reports
 * its choice to the OnCloseListener as a boolean and then dismisses the dialog; touches outside
 * the window do not close it.
 */
package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belteno.app.common.R;

public class DisplayedDialog extends Dialog implements View.OnClickListener {

    public TextView titleTxt1;
    public TextView submitTxt;
    public TextView cancelTxt;
    public String title;
    public String quxiao;
    public String sure;
    public OnCloseListener listener;
    public Object Tag;

    public DisplayedDialog(Context context) {
        super(context, R.style.dialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comments);
        // Outside touches are ignored, so closing goes through the two buttons or an ordinary
        // cancel such as the back key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Runs only from onCreate, so a title or label set after the dialog has first been shown never
     * reaches the views; a null or empty value leaves the layout's own text in place.
     */
    private void initView() {
        titleTxt1 = (TextView) findViewById(R.id.tv_message_dialog_comment);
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


    public DisplayedDialog setTitle1(String title) {
        this.title = title;
        return this;
    }

    /**
     * 否定按钮
     */
    public DisplayedDialog setNegativeButton(String quxiao) {
        this.quxiao = quxiao;
        return this;
    }

    /**
     * 肯定按钮
     */
    public DisplayedDialog setPositiveButton(String sure) {
        this.sure = sure;
        return this;
    }


    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    public Object getTag() {
        return Tag;
    }


    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it receives the still-showing dialog; with no
        // listener set, a click only dismisses.
        int id = v.getId();
        if (id == R.id.but_sure_dialog_comment) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        } else if (id == R.id.but_quxiao_dialog_comment) {
            if (listener != null) {
                listener.onClick(this, false);
            }
        }
        dismiss();
    }


    public DisplayedDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * confirm is true for the submit button and false for the cancel button.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }


}
