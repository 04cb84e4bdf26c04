/*
 * Binds AdviceActivity's six view fields, routes clicks on the sure view to onViewClicked, and on
 * unbind clears the fields and that click listener.
 */
package com.belteno.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdviceActivity_ViewBinding implements Unbinder {
    public AdviceActivity target;

    /**
     * Kept apart from target.sure so the listener can still be removed in unbind after the
     * target's fields are nulled.
     */
    public View sureView;

    public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
        this.target = target;

        target.rlvAdvice = Utils.findRequiredViewAsType(source, R.id.rlv_advice, "field 'rlvAdvice'", RecyclerView.class);
        target.ivWrite = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'ivWrite'", ImageView.class);
        target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
        View view;
        // The message names both the field and the method; a missing id throws here, and castView
        // throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        // The debouncing listener lets a rapid double tap reach onViewClicked only once, so a
        // complaint is not submitted twice by one fast tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
        target.tvCusTel = Utils.findRequiredViewAsType(source, R.id.tv_cus_tel, "field 'tvCusTel'", TextView.class);
    }

    @Override
    public void unbind() {
        AdviceActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlvAdvice = null;
        target.ivWrite = null;
        target.rlvImage = null;
        target.sure = null;
        target.etAdvice = null;
        target.tvCusTel = null;

        // Removing the listener drops the reference that the anonymous listener holds to the
        // activity.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
