/*
 * Binds the search field, list and refresh layout into JoinGroupActivity's fields and routes
 * clicks on csv_team_data to its onBClick. unbind clears the fields and detaches that click
 * listener.
 */
package com.belteno.freight.carcaptain.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.MySmartRefreshLayout;
import view.SearchEditext;

public class JoinGroupActivity_ViewBinding implements Unbinder {
    public JoinGroupActivity target;

    /**
     * The bound view is kept here so that unbind can remove its click listener later.
     */
    public View teamDataView;

    public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source) {
        this.target = target;

        target.searchEditext = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditext'", SearchEditext.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_banklist, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_plan, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        teamDataView = Utils.findRequiredView(source, R.id.csv_team_data, "method 'onBClick'");
        // DebouncingOnClickListener passes clicks to onBClick while dropping rapid repeats, so a
        // double tap does not open the record screen twice.
        teamDataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JoinGroupActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEditext = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        teamDataView.setOnClickListener(null);
        teamDataView = null;
    }
}
