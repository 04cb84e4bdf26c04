/*
 * Shows a confirm/cancel dialog with an optional picture and up to two message lines, all stored
 * by chained setters and applied to the layout once in onCreate. Image and message parts left
 * unset are hidden with View.GONE so the layout collapses around them, while unset button labels
 * keep the layout's text. Either button reports confirm or cancel to the listener and then
 * dismisses.
 */
package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belteno.app.common.R;

public class TitleImageDialog extends Dialog implements View.OnClickListener {

    public ImageView centerImage;
    public TextView titleTxt1;
    public TextView titleTxt2;
    public TextView submitTxt;
    public TextView cancelTxt;
    /**
     * Drawable resource id; 0 means no image.
     */
    public int imageResu;
    public String message1;
    public String message2;
    public OnCloseListener listener;
    public String quxiao;
    public String sure;
    public Object Tag;


    public TitleImageDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_title_image);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Runs once from onCreate, so setters called after the first show have no visible effect.
     */
    private void initView() {
        centerImage = (ImageView) findViewById(R.id.iv_title);
        titleTxt1 = (TextView) findViewById(R.id.tv_message1_dialog);
        titleTxt2 = (TextView) findViewById(R.id.tv_message2_dialog);
        submitTxt = (TextView) findViewById(R.id.but_sure_dialog_comment);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.but_quxiao_dialog_comment);
        cancelTxt.setOnClickListener(this);

        // A 0 id hides the image instead of loading it: if setTitleImage is never called,
        // imageResu stays 0 and the ImageView is gone.
        if (imageResu != 0) {
            centerImage.setImageResource(imageResu);
        } else {
            centerImage.setVisibility(View.GONE);
        }
        // A null or empty message removes its TextView from the layout rather than showing blank
        // space; message1 and message2 are handled independently.
        if (!TextUtils.isEmpty(message1)) {
            titleTxt1.setText(message1);
        } else {
            titleTxt1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message2)) {
            titleTxt2.setText(message2);
        } else {
            titleTxt2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(quxiao)) {
            cancelTxt.setText(quxiao);
        }
        if (!TextUtils.isEmpty(sure)) {
            submitTxt.setText(sure);
        }
    }

    /**
     * 否定按钮
     */
    public TitleImageDialog setNegativeButton(String quxiao) {
        this.quxiao = quxiao;
        return this;
    }


    /**
     * 肯定按钮
     */
    public TitleImageDialog setPositiveButton(String sure) {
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
        // A click on either wired button dismisses the dialog after the listener, if present,
        // learns which button it was.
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


    public TitleImageDialog setTitleImage(int imageResu) {
        this.imageResu = imageResu;
        return this;
    }

    public TitleImageDialog setMessage1(String message1) {
        this.message1 = message1;
        return this;
    }


    public TitleImageDialog setMessage2(String message2) {
        this.message2 = message2;
        return this;
    }


    public TitleImageDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * confirm is true for the submit button and false for cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
