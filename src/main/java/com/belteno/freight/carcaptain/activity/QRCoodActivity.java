/*
 * Shows the signed-in user's QR business card. Its payload is CARD_ followed by JSON holding
 * user_name and user_id, the format MotorcadeActivity's scan handler strips and parses. initViews
 * builds and renders the code and the name line; initListeners only sets the toolbar title.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belteno.freight.R;
import com.belteno.freight.uitl.ImageUtil;
import com.huawei.hms.hmsscankit.WriterException;

import app.base.ToolbarBaseActivity;
import app.net.http.HttpClient;
import app.ui.LogUtils;

import http.utils.Constant;

import java.util.HashMap;

import widget.CommonToolbar;

/**
 * 描 述：二维码名片
 */
public class QRCoodActivity extends ToolbarBaseActivity {
    @BindView(R.id.iv_qrcood_cood)
    public ImageView mQrView;
    @BindView(R.id.tv_group_name)
    public TextView mGroupName;
    @BindView(R.id.tv_hint_name)
    public TextView hintName;
    @BindView(R.id.tv_allot)
    public TextView button;
    @BindView(R.id.common_toolbar)
    public CommonToolbar toolbarOrder;

    public QRCoodActivity() {
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, QRCoodActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void initViews() {
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns both values into text, so a null name becomes
        // the word null in the payload.
        map.put("user_name", "" + Constant.mPreManager.getUserName());
        map.put("user_id", "" + Constant.mPreManager.getUserId());
        final Gson gson = new Gson();
        // The logged text comes from a local Gson, while the encoded text is built with
        // HttpClient.toJson.
        LogUtils.logInfo("CARD_" + gson.toJson(map));
        mGroupName.setText("姓名：" + Constant.mPreManager.getUserName());
        // If encoding throws, the stack trace is printed and the image view is left without a
        // bitmap.
        try {
            mQrView.setImageBitmap(ImageUtil.qr_code("CARD_" + HttpClient.toJson(map)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initExtras() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_cood;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        toolbarOrder.setTitle("二维码名片");
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

}
