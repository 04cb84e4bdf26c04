/*
 * Binds an AccountFragment's view fields to views looked up by resource id in a root view, and
 * sends clicks on the two time-selector views and the cash view to the fragment's onClick through
 * Butter Knife's DebouncingOnClickListener. The constructor does every lookup at once, so a
 * required view that is absent or of the wrong type fails the binding then and there. The binding
 * holds the fragment and the three clickable views as state shared with unbind, which clears the
 * fragment's fields and detaches the listeners, and may run only once.
 */
package com.belteno.freight.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.MySmartRefreshLayout;

public class AccountFragment_ViewBinding implements Unbinder {
  public AccountFragment fragment;

  /**
   * Kept so unbind can remove the listener later; the same reason holds for selectToTimeView and
   * cashView.
   */
  public View selectFromTimeView;

  public View selectToTimeView;

  /**
   * The fragment has no field for tv_cash, so this is the only reference the binding keeps to that
   * view.
   */
  public View cashView;

  public AccountFragment_ViewBinding(final AccountFragment fragment, View source) {
    this.fragment = fragment;

    fragment.viewTo = Utils.findRequiredView(source, R.id.view_to, "field 'viewTo'");
    fragment.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    fragment.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    // The description names both the field and the click method, so an error about a missing view
    // points to both uses.
    View view = Utils.findRequiredView(source, R.id.tv_selectfrom_time, "field 'mTvSelectFromTime' and method 'onClick'");
    fragment.mTvSelectFromTime = Utils.castView(view, R.id.tv_selectfrom_time, "field 'mTvSelectFromTime'", TextView.class);
    selectFromTimeView = view;
    // All three listeners call the same onClick, so the fragment must tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectto_time, "field 'mTvSelectToTime' and method 'onClick'");
    fragment.mTvSelectToTime = Utils.castView(view, R.id.tv_selectto_time, "field 'mTvSelectToTime'", TextView.class);
    selectToTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    fragment.tvExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'tvExchangeNum'", TextView.class);
    fragment.mTvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'mTvAllCount'", TextView.class);
    fragment.mTvMouthCount = Utils.findRequiredViewAsType(source, R.id.tv_month_number, "field 'mTvMouthCount'", TextView.class);
    // This view is looked up only to attach its click handler; no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onClick'");
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment fragment = this.fragment;
    // Setting fragment to null before clearing anything makes a second unbind throw instead of
    // silently repeating the work.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.viewTo = null;
    fragment.back = null;
    fragment.rlBack = null;
    fragment.toolbar = null;
    fragment.appbar = null;
    fragment.mRecyclerView = null;
    fragment.mRefreshLayout = null;
    fragment.mTvSelectFromTime = null;
    fragment.mTvSelectToTime = null;
    fragment.tvExchangeNum = null;
    fragment.mTvAllCount = null;
    fragment.mTvMouthCount = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    selectFromTimeView.setOnClickListener(null);
    selectFromTimeView = null;
    selectToTimeView.setOnClickListener(null);
    selectToTimeView = null;
    cashView.setOnClickListener(null);
    cashView = null;
  }
}
