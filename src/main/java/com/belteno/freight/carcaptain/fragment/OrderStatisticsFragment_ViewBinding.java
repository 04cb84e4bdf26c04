/*
 * Connects the twelve view fields of OrderStatisticsFragment (eleven text and layout views plus
 * the refresh layout) to views found by id in the inflated tree, and sets all twelve back to null
 * on unbind. Each lookup requires the view to exist and to match the stated type. The target
 * reference is kept only between construction and the first unbind, which lets a second unbind be
 * detected and rejected.
 */
package com.belteno.freight.carcaptain.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.MySmartRefreshLayout;

public class OrderStatisticsFragment_ViewBinding implements Unbinder {
    public OrderStatisticsFragment target;

    /**
     * Stores the target first so unbind can later find it. Then each field is looked up by its id
     * and checked against its declared class.
     */
    public OrderStatisticsFragment_ViewBinding(OrderStatisticsFragment target, View source) {
        this.target = target;

        // The quoted field name is the description used in the lookup for this view.
        target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
        target.tvPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_place_title, "field 'tvPlaceTitle'", TextView.class);
        target.tvPlaceNum = Utils.findRequiredViewAsType(source, R.id.tv_place_num, "field 'tvPlaceNum'", TextView.class);
        target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
        target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
        target.tvTabStatistics = Utils.findRequiredViewAsType(source, R.id.tv_tab_statistics, "field 'tvTabStatistics'", TextView.class);
        target.htvShouldPrice = Utils.findRequiredViewAsType(source, R.id.htv_should_price, "field 'htvShouldPrice'", TextView.class);
        target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_price, "field 'tvShouldPrice'", TextView.class);
        target.llDataTop = Utils.findRequiredViewAsType(source, R.id.ll_data_top, "field 'llDataTop'", LinearLayout.class);
        target.htvWaitPrice = Utils.findRequiredViewAsType(source, R.id.htv_wait_price, "field 'htvWaitPrice'", TextView.class);
        target.tvWaitPrice = Utils.findRequiredViewAsType(source, R.id.tv_wait_price, "field 'tvWaitPrice'", TextView.class);
        // The refresh layout is bound together with the text views, so the fragment's
        // initListeners can register on it once binding is done.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    }

    /**
     * Reads the target into a local, rejects a repeat call, and clears the stored reference before
     * it nulls every bound field on the fragment.
     */
    @Override
    public void unbind() {
        OrderStatisticsFragment target = this.target;
        // A repeat call finds target already nulled and throws, so the fields are never cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve fields bound in the constructor are set back to null here, in the same order
        // they were bound.
        target.tvTab = null;
        target.tvPlaceTitle = null;
        target.tvPlaceNum = null;
        target.tvSuccessTitle = null;
        target.tvSuccessNum = null;
        target.tvTabStatistics = null;
        target.htvShouldPrice = null;
        target.tvShouldPrice = null;
        target.llDataTop = null;
        target.htvWaitPrice = null;
        target.tvWaitPrice = null;
        target.mRefreshLayout = null;
    }
}
