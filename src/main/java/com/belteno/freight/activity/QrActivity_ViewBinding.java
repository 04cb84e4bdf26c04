/*
 * Binds QrActivity's four display views and its scan label, and routes taps on the label to
 * onViewClicked. unbind nulls those five fields and removes the listener. It can run only once,
 * because it clears target first and throws if target is already null.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.CircleImage;

public class QrActivity_ViewBinding implements Unbinder {
    public QrActivity target;

    public View viewScanQr;

    public QrActivity_ViewBinding(final QrActivity target, View source) {
        this.target = target;

        target.ivQrHeader = Utils.findRequiredViewAsType(source, R.id.iv_qr_header, "field 'ivQrHeader'", CircleImage.class);
        target.tvQrName = Utils.findRequiredViewAsType(source, R.id.tv_qr_name, "field 'tvQrName'", TextView.class);
        target.tvQrCar = Utils.findRequiredViewAsType(source, R.id.tv_qr_car, "field 'tvQrCar'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        // The lookup and the cast are split so the untyped view can hold the listener while
        // tvScanQr receives the TextView.
        View view = Utils.findRequiredView(source, R.id.tv_scan_qr, "field 'tvScanQr' and method 'onViewClicked'");
        target.tvScanQr = Utils.castView(view, R.id.tv_scan_qr, "field 'tvScanQr'", TextView.class);
        viewScanQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no argument, so the clicked view v is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        QrActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrHeader = null;
        target.tvQrName = null;
        target.tvQrCar = null;
        target.ivQr = null;
        target.tvScanQr = null;

        // Removing the listener releases the anonymous listener, which holds target.
        viewScanQr.setOnClickListener(null);
        viewScanQr = null;
    }
}
