/*
 * Fills QRCoodActivity's toolbar, QR image view and three text fields from the inflated layout by
 * ID, throwing if any is absent, and nulls them all on unbind. No click listeners are bound, so
 * unbind only has fields to clear and rejects a second call.
 */
package com.belteno.freight.carcaptain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import widget.CommonToolbar;

public class QRCoodActivity_ViewBinding implements Unbinder {
    public QRCoodActivity target;

    public QRCoodActivity_ViewBinding(QRCoodActivity target, View view) {
        this.target = target;

        target.toolbarOrder = Utils.findRequiredViewAsType(view, R.id.common_toolbar, "field 'toolbarOrder'", CommonToolbar.class);
        target.mQrView = Utils.findRequiredViewAsType(view, R.id.iv_qrcood_cood, "field 'mQrView'", ImageView.class);
        target.mGroupName = Utils.findRequiredViewAsType(view, R.id.tv_group_name, "field 'mGroupName'", TextView.class);
        target.hintName = Utils.findRequiredViewAsType(view, R.id.tv_hint_name, "field 'hintName'", TextView.class);
        target.button = Utils.findRequiredViewAsType(view, R.id.tv_allot, "field 'button'", TextView.class);
    }

    @Override
    public void unbind() {
        QRCoodActivity target = this.target;
        // The null check makes a repeated unbind throw instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarOrder = null;
        target.mQrView = null;
        target.mGroupName = null;
        target.hintName = null;
        target.button = null;
    }
}
