/*
 * Compound view that inflates a layout holding a title, a text, an image and a watermark, then
 * sets up each child from XML attributes. An empty title or text hides that view, and a missing
 * watermark hides the watermark image. Background drawables and resources are applied only when
 * they are given. Callers can later change the text or the watermark through methods that also
 * make those views visible again.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belteno.app.common.R;

public class InfoView extends RelativeLayout {

    public ImageView ivImg;
    public ImageView ivWaterMark;
    public TextView tv;
    public TextView tvTitle;
    public RelativeLayout rlInfo;

    public InfoView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and reads the attributes, so the child fields are
     * set only for views created with attributes.
     */
    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InfoView);
        initView(context, ta);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context, TypedArray ta) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_info_view, this);
        rlInfo = (RelativeLayout) view.findViewById(R.id.rl_info);
        tv = (TextView) view.findViewById(R.id.tv_text);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        ivWaterMark = (ImageView) view.findViewById(R.id.iv_watermark);
        tvTitle  = (TextView) view.findViewById(R.id.tv_name);

        String infoTxt = ta.getString(R.styleable.InfoView_info_txt);
        String infoTitle = ta.getString(R.styleable.InfoView_info_title);
        Drawable drawableTitleBg = ta.getDrawable(R.styleable.InfoView_info_title_bg);
        Drawable drawableInfoBg = ta.getDrawable(R.styleable.InfoView_rl_info);
        if (TextUtils.isEmpty(infoTitle)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setText(infoTitle);
        }
        if (!TextUtils.isEmpty(infoTxt)) {
            tv.setText(infoTxt);
        } else {
            tv.setVisibility(GONE);
        }
        if (drawableTitleBg != null) {
            tv.setBackground(drawableTitleBg);
        }
        if (drawableInfoBg != null) {
            rlInfo.setBackground(drawableInfoBg);
        }

        // getResourceId returns the -1 default when the attribute is absent, so -1 means there is
        // no watermark.
        int watermark = ta.getResourceId(R.styleable.InfoView_info_watermark, -1);
        if (watermark != -1) {
            ivWaterMark.setBackgroundResource(watermark);
            ivWaterMark.setVisibility(VISIBLE);
        } else {
            ivWaterMark.setVisibility(GONE);
        }

        int imgBg = ta.getResourceId(R.styleable.InfoView_info_img_bg, -1);
        if (imgBg != -1) {
            ivImg.setBackgroundResource(imgBg);
        }
        // Recycling comes after every attribute is read, because a recycled TypedArray must not be
        // read again.
        ta.recycle();
    }

    public ImageView getIvImg() {
        return ivImg;
    }

    public ImageView getIvWaterMark() {
        return ivWaterMark;
    }

    public TextView getTv() {
        return tv;
    }

    public void setIvImg(ImageView ivImg) {
        this.ivImg = ivImg;
    }

    public void setIvWaterMark(ImageView ivWaterMark) {
        this.ivWaterMark = ivWaterMark;
    }

    /**
     * Makes the text view visible again, since initialisation hides it when no text attribute was
     * given.
     */
    public void setText(String text) {
        tv.setText(text);
        tv.setVisibility(VISIBLE);
    }

    /**
     * Replaces only the field reference: the inflated child stays in the layout, and later setText
     * calls act on the new view.
     */
    public void setTv(TextView tv) {
        this.tv = tv;
    }

    /**
     * Uses the resource as the watermark background and makes the image visible, in case it was
     * hidden because the attribute was missing.
     */
    public void setWaterMark (int w){
        ivWaterMark.setBackgroundResource(w);
        ivWaterMark.setVisibility(VISIBLE);
    }

}
