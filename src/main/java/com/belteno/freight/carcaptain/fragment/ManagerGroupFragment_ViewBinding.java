/*
 * Connects ManagerGroupFragment's recycler and refresh layout to views found by id in the inflated
 * tree, and clears them on unbind. Both lookups require the view to exist with the stated type. A
 * second unbind throws instead of clearing twice.
 */
package com.belteno.freight.carcaptain.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.MySmartRefreshLayout;

public class ManagerGroupFragment_ViewBinding implements Unbinder {
    public ManagerGroupFragment target;

    public ManagerGroupFragment_ViewBinding(ManagerGroupFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ManagerGroupFragment target = this.target;
        // The guard works because target is nulled right after it, so only the first call gets
        // past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
