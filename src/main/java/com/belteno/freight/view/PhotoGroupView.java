/*
 * Compound view for one photo slot: a title, a framed image and an optional center hint. While
 * photoUrl is empty, tapping the frame opens the PhotoSelector picker. Once loadPhoto sets a URL,
 * the same tap opens a full-screen viewer dialog instead, and only the center hint still leads
 * back to the picker. Each picker launch also reports this view's id through OnCallBackListener,
 * so one listener can tell several groups apart. The viewer dialog is built on first use and
 * reused afterwards, and its back button routes through the same onClick.
 */
package com.belteno.freight.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.belteno.freight.R;

import view.CircleImage;

import app.photo.PhotoSelector;
import app.util.ImageLoader;

/**
 *
 * 图片选择框效果
 */
public class PhotoGroupView extends RelativeLayout implements View.OnClickListener {
    public TextView hintText;
    public PhotoSelector photoHelper;
    public CircleImage photoImage;
    public TextView centerHint;
    public RelativeLayout showPictureLayout;
    public Context context;
    /**
     * An empty value means nothing has been loaded yet. It decides whether a frame tap picks or
     * views.
     */
    public String photoUrl = "";
    /**
     * Created lazily by showPhotoDialog and kept for later views.
     */
    public Dialog photoDialog;
    public PhotoView dialogPhoto;
    public OnCallBackListener callBackListener;
    /**
     * Mirrored into the picker's mode through setPhotoType.
     */
    public int photoType = 0;

    /**
     * 创建View对象
     *
     * @param context
     */
    public PhotoGroupView(Context context) {
        super(context);
    }

    /**
     * xml布局创建对象
     *
     * @param context
     * @param attrs
     */
    public PhotoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs); // 初始化视图
        this.context = context;
    }

    /**
     * 加载布局并读取自定义属性
     */
    public final void init(Context context, AttributeSet attrs) {
        // The picker is only created for an Activity context. With any other context, photoHelper
        // stays null.
        if (context instanceof Activity)
            photoHelper = new PhotoSelector((Activity) context);

        //初始化布局文件，并让其显示在屏幕上
        View view = LayoutInflater.from(context).inflate(R.layout.view_photo_group, this);
        //初始化title
        hintText = view.findViewById(R.id.tv_hint_group);
        //初始化重新上传提示
        centerHint = view.findViewById(R.id.tv_center_hint);
        // 显示的图片
        photoImage = view.findViewById(R.id.img_idcard_back);
        // 图片显示框
        showPictureLayout = view.findViewById(R.id.cv_showpicture);

        // Both the frame and the center hint route to onClick below.
        showPictureLayout.setOnClickListener(this);
        centerHint.setOnClickListener(this);
        //将准备好的自定义的属性集合，给取出来
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoGroupView);
        // 设置提示的内容
        String title = attrsArray.getString(3);
        if (!TextUtils.isEmpty(title))
            hintText.setText(title);
        // 设置提示的中心内容
        String showHint = attrsArray.getString(1);
        if (!TextUtils.isEmpty(showHint)) {
            centerHint.setVisibility(VISIBLE);
            centerHint.setText(showHint);
        } else {
            centerHint.setVisibility(GONE);
        }
        attrsArray.getBoolean(2, false);
        attrsArray.recycle();
    }

    @Override
    public void onClick(View v) {
        // The back-button id belongs to the viewer dialog's layout, which registers this same
        // listener.
        if (v.getId() == R.id.iv_back_photoviewer) {
            photoDialog.dismiss();
        } else if (v.getId() == R.id.cv_showpicture) {
            if (!photoUrl.isEmpty()) {
                showPhotoDialog(photoImage.getDrawable());
            } else {
                // The listener is told after the picker is asked to open, passing getId() of this
                // group view rather than the clicked child.
                photoHelper.showPickerDialog(photoUrl);
                if (callBackListener != null)
                    callBackListener.onCallBack(getId());
            }
        } else if (v.getId() == R.id.tv_center_hint) {
            photoHelper.showPickerDialog(photoUrl);
            if (callBackListener != null)
                callBackListener.onCallBack(getId());
        }
    }

    public void setOnCallBackListener(OnCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * The mode is forwarded only if a picker exists. Otherwise the value is just stored.
     */
    public void setPhotoType(int photoType) {
        this.photoType = photoType;
        if (photoHelper != null)
            photoHelper.setMode(photoType);
    }

    public void setTopHint(String title) {
        hintText.setText(title);
    }

    /**
     * 设置图片的URL
     *
     * @param url
     */
    public void loadPhoto(String url, boolean repeat) {
        // Recording the URL switches later frame taps from the picker to the viewer.
        photoUrl = url;
        ImageLoader.getInstance(context).loadImageFromUrl(url, photoImage);
        // When repeat is true, a re-upload prompt is shown. Otherwise the center hint is hidden.
        if (repeat) {
            centerHint.setVisibility(VISIBLE);
            centerHint.setText("重新上传");
        } else {
            centerHint.setVisibility(GONE);
        }
    }

    /**
     * 查看图片details
     */
    public void showPhotoDialog(Drawable drawable) {
        // Building the dialog only once keeps its view, listener and window settings across calls.
        if (photoDialog == null) {
            // 创建Dialog，并设置样式主题
            photoDialog = new Dialog(getContext(), R.style.Dialog_Fullscreen);
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_viewer, null);
            dialogPhoto = view.findViewById(R.id.photo_show);
            ImageView backImage = view.findViewById(R.id.iv_back_photoviewer);
            //设置点击事件，点击关闭Dialog
            backImage.setOnClickListener(this);
            // Sized to the full display width and height in pixels.
            view.setLayoutParams(new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels,
                    getContext().getResources().getDisplayMetrics().heightPixels));
            photoDialog.setContentView(view);
            photoDialog.getWindow().setGravity(Gravity.RIGHT);  //此处可以设置dialog显示的位置
            photoDialog.getWindow().setWindowAnimations(R.style.rightDialog_Animation);  //添加动画
        }
        // A loaded URL is preferred over the passed drawable. The drawable is only used when no
        // URL is stored.
        if (!photoUrl.isEmpty())
            ImageLoader.getInstance(getContext()).loadImageFromUrl(photoUrl, dialogPhoto);
        else
            dialogPhoto.setImageDrawable(drawable);
        photoDialog.show();  //显示dialog
    }

    public interface OnCallBackListener {
        void onCallBack(int mId);
    }

}
