/*
 * Fills MotorcadeDataActivity's toolbar, tab layout and pager fields by ID from the inflated
 * layout, throwing if any is missing, and nulls them on unbind. No click handlers are bound here,
 * because the toolbar icon's listener is set in the activity itself.
 */
package com.belteno.freight.carcaptain.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import widget.CommonToolbar;

public class MotorcadeDataActivity_ViewBinding implements Unbinder {
    public MotorcadeDataActivity target;

    public MotorcadeDataActivity_ViewBinding(MotorcadeDataActivity target, View view) {
        this.target = target;

        target.commonToolbar = Utils.findRequiredViewAsType(view, R.id.common_toobar_s, "field 'commonToolbar'", CommonToolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpCarrydetail = Utils.findRequiredViewAsType(view, R.id.vp_carrydetail, "field 'vpCarrydetail'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MotorcadeDataActivity target = this.target;
        // Calling unbind a second time throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonToolbar = null;
        target.tabLayout = null;
        target.vpCarrydetail = null;
    }
}
