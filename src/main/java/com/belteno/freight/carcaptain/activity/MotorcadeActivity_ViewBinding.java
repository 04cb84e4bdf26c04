/*
 * Connects MotorcadeActivity's annotated fields and click handler to views in its inflated layout,
 * and releases them on unbind. The constructor looks up each required view by ID and routes both
 * the settings icon and the back arrow to onBClick through debouncing listeners. unbind clears
 * fields and listeners and may run only once.
 */
package com.belteno.freight.carcaptain.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;
import com.belteno.freight.view.myspinner.MySpinnerImage;

import view.SearchEditext;

public class MotorcadeActivity_ViewBinding implements Unbinder {
    public MotorcadeActivity target;

    /**
     * Kept so unbind can remove the listeners added here; leftView is the back arrow, which has no
     * field on the activity.
     */
    public View settingView;
    public View leftView;

    public MotorcadeActivity_ViewBinding(MotorcadeActivity target, View view) {
        this.target = target;

        target.mRlToobar = Utils.findRequiredViewAsType(view, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
        // findRequiredView throws when the ID is absent from the layout, and the quoted text names
        // the field and method that needed it.
        View viewSetting = Utils.findRequiredView(view, R.id.img_right_one_s, "field 'mIvSetting' and method 'onBClick'");
        target.mIvSetting = Utils.castView(viewSetting, R.id.img_right_one_s, "field 'mIvSetting'", ImageView.class);
        settingView = viewSetting;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before calling onBClick.
        viewSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBClick(p0);
            }
        });
        target.mIvMoreIcon = Utils.findRequiredViewAsType(view, R.id.msp_right_tow, "field 'mIvMoreIcon'", MySpinnerImage.class);
        target.searchEditext = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'searchEditext'", SearchEditext.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpCarrydetail = Utils.findRequiredViewAsType(view, R.id.vp_carrydetail, "field 'vpCarrydetail'", ViewPager.class);
        View viewLeft = Utils.findRequiredView(view, R.id.left_img_s, "method 'onBClick'");
        leftView = viewLeft;
        viewLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MotorcadeActivity target = this.target;
        // The null check makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlToobar = null;
        target.mIvSetting = null;
        target.mIvMoreIcon = null;
        target.searchEditext = null;
        target.tabLayout = null;
        target.vpCarrydetail = null;

        // Removing the listeners drops the activity reference they captured, so views that outlive
        // the binding no longer hold the activity.
        settingView.setOnClickListener(null);
        settingView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
