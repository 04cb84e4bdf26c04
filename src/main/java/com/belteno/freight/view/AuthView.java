/*
 * Compound view showing a verification entry: a hint text read from XML and a status icon.
 * setImageStatue switches the icon by numeric status and records whether that status counts as
 * verified. getIsVifity reports the recorded flag. setImageUrl loads a remote image into the same
 * icon view through the shared context.
 */
package com.belteno.freight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belteno.freight.R;

import app.util.ImageLoader;

/**
 * 认证信息
 */
public class AuthView extends RelativeLayout {

    public ImageView backImage;
    public TextView hintText;
    /**
     * True only after setImageStatue(1). Every other call resets it to false.
     */
    public boolean verified=false;
    public Context context;
    /**
     * 创建View对象
     * @param context
     */
    public AuthView(Context context) {
        super(context);
    }
    /**
     * xml布局创建对象
     *
     * @param context
     * @param attrs
     */
    public AuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs); // 初始化视图
        // Stored after init so that setImageUrl can reach ImageLoader.
        this.context=context;
    }
    /**
     * 加载布局并读取自定义属性
     */
    public final void init(Context context, AttributeSet attrs) {
        //初始化布局文件，并让其显示在屏幕上
        View view = LayoutInflater.from(context).inflate(R.layout.view_auth_show, this);
        //初始化title
        hintText = view.findViewById(R.id.tv_hint_group);
        // 初始化认证状态图标
        backImage = view.findViewById(R.id.img_back);

        //将准备好的自定义的属性集合，给取出来
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.AuthView);
        // 设置提示的内容
        String title = attrsArray.getString(3);
        if (!TextUtils.isEmpty(title))hintText.setText(title);
        // The TypedArray is recycled once the value is read, as Android requires.
        attrsArray.recycle();
    }
    public boolean getIsVifity(){
        return verified;
    }
    /**
     * Status 0, 1 and 2 each pick a different icon, and only 1 marks the view verified. Any other
     * value leaves the icon unchanged but still clears the flag. The view is also made focusable.
     */
    public void setImageStatue(int status){
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        verified=false;
        switch (status) {
            case 0:
                backImage.setImageResource(R.mipmap.go_attes_icon);
                break;
            case 1:
                verified=true;
                backImage.setImageResource(R.mipmap.auth_sure_icon);
                break;
            case 2:
                backImage.setImageResource(R.mipmap.go_updata_icon);
                break;
        }
    }

    /**
     * 设置图片的URL
     *
     * @param url
     */
    public void setImageUrl(String url) {
        ImageLoader.getInstance(context).loadImageFromUrl(url,backImage);
    }
}
