/*
 * Binds WayBillFragment's views from an inflated layout, sends clicks on five of those views to
 * its onClick, and undoes all of this in unbind. The constructor assigns each required view to the
 * matching fragment field and fails if an id is missing or has the wrong type. It also keeps the
 * clickable views in its own fields so unbind can remove their listeners. unbind can be called
 * once; a second call throws.
 */
package com.belteno.freight.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.CircleImage;
import view.MySmartRefreshLayout;

public class WayBillFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind, where null also marks that unbinding has
     * already happened.
     */
    public WayBillFragment target;

    /**
     * Kept only so unbind can remove the click listeners these views were given.
     */
    public View viewTvVerify;
    public View viewTvCarverify;
    public View viewTvScan;
    public View viewIvScanHome;
    public View viewIvClose;

    /**
     * Each description string is used in the error thrown when its view is missing or has the
     * wrong class.
     */
    public WayBillFragment_ViewBinding(final WayBillFragment target, View source) {
        this.target = target;

        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
        target.ivWaybillSearch = Utils.findRequiredViewAsType(source, R.id.iv_waybill_search, "field 'ivWaybillSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImage.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);

        // tv_verify is both a bound field and a click source, so it is looked up once, cast for
        // the field, and kept for unbind.
        View verifyView = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
        target.tvVerify = Utils.castView(verifyView, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        viewTvVerify = verifyView;
        // Forwards to target.onClick, which switches on the view id. DebouncingOnClickListener
        // drops rapid repeated clicks.
        verifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tv_carverify is handled like tv_verify: one lookup serves the field, the click listener
        // and the reference kept for unbind.
        View carVerifyView = Utils.findRequiredView(source, R.id.tv_carverify, "field 'tvCarVerify' and method 'onClick'");
        target.tvCarVerify = Utils.castView(carVerifyView, R.id.tv_carverify, "field 'tvCarVerify'", TextView.class);
        viewTvCarverify = carVerifyView;
        carVerifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        target.mRlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'mRlReminder'", RelativeLayout.class);

        // tv_scan, iv_scan_home and iv_close have no field in the fragment; they are only click
        // sources.
        View scanView = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
        viewTvScan = scanView;
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View scanHomeView = Utils.findRequiredView(source, R.id.iv_scan_home, "method 'onClick'");
        viewIvScanHome = scanHomeView;
        scanHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewIvClose = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WayBillFragment target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of touching
        // the fragment again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulls every bound field so the fragment holds no views after unbinding.
        target.appbar = null;
        target.toolbar = null;
        target.mTvtitle = null;
        target.ivWaybillSearch = null;
        target.etSearch = null;
        target.rlSearch = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvVerify = null;
        target.tvCarVerify = null;
        target.tb = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRlReminder = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the fragment.
        viewTvVerify.setOnClickListener(null);
        viewTvVerify = null;
        viewTvCarverify.setOnClickListener(null);
        viewTvCarverify = null;
        viewTvScan.setOnClickListener(null);
        viewTvScan = null;
        viewIvScanHome.setOnClickListener(null);
        viewIvScanHome = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
