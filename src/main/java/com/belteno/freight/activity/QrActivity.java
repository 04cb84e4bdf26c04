/*
 * Shows the stored driver's name and car code, plus a QR image built from those two values and the
 * user's mobile number. All three values are read from Constant.mPreManager when initView runs.
 * The text encoded in the image is the toString of a map holding them.
 */
package com.belteno.freight.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.uitl.ImageUtil;
import com.huawei.hms.hmsscankit.WriterException;

import http.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import view.CircleImage;

public class QrActivity extends BaseActivity {

    @BindView(R.id.iv_qr_header)
    public CircleImage ivQrHeader;
    @BindView(R.id.tv_qr_name)
    public TextView tvQrName;
    @BindView(R.id.tv_qr_car)
    public TextView tvQrCar;
    @BindView(R.id.iv_qr)
    public ImageView ivQr;
    @BindView(R.id.tv_scan_qr)
    public TextView tvScanQr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvQrName.setText(Constant.mPreManager.getDriverName());
        tvQrCar.setText(Constant.mPreManager.getCarCode());

        // HashMap makes no promise about order, so maps.toString() yields {key=value, key=value,
        // key=value} with the three keys in any order. Whatever decodes the QR must not rely on
        // key order.
        Map<String, String> maps = new HashMap<>();
        maps.put("driverName", Constant.mPreManager.getDriverName());
        maps.put("carCode", Constant.mPreManager.getCarCode());
        maps.put("userMobile", Constant.mPreManager.getUserMobile());

        Bitmap bitmap = null;
        // If encoding throws WriterException, the trace is printed and ivQr keeps whatever image
        // it had. The image is set only when encoding succeeds.
        try {
            bitmap = ImageUtil.qr_code(maps.toString());
            ivQr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_scan_qr)
    public void onViewClicked() {

    }
}
