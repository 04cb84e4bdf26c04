/*
 * Looks up GetApplyActivity's RecyclerView and refresh layout in the inflated view and assigns
 * them to its fields, throwing if either id is missing or has the wrong type. unbind clears those
 * fields again.
 */
package com.belteno.freight.carcaptain.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.MySmartRefreshLayout;

public class GetApplyActivity_ViewBinding implements Unbinder {
    public GetApplyActivity target;

    public GetApplyActivity_ViewBinding(GetApplyActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GetApplyActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
