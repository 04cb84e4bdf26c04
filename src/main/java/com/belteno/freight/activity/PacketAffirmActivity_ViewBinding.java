/*
 * Binds PacketAffirmActivity's tvMoney and forwards taps on tv_again_apply to its onClick. unbind
 * undoes both and may run only once.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PacketAffirmActivity_ViewBinding implements Unbinder {
    public PacketAffirmActivity target;

    public View viewAgainApply;

    public PacketAffirmActivity_ViewBinding(final PacketAffirmActivity target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // tv_again_apply has no field in the activity. The view is kept only here, in
        // viewAgainApply, so unbind can clear its listener.
        View view = Utils.findRequiredView(source, R.id.tv_again_apply, "method 'onClick'");
        viewAgainApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PacketAffirmActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;

        viewAgainApply.setOnClickListener(null);
        viewAgainApply = null;
    }
}
