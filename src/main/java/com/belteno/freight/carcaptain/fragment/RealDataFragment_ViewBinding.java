/*
 * Binds RealDataFragment's annotated fields to views found in the given source view and routes the
 * two buttons' clicks to the fragment's onClick. The constructor does every lookup at once and
 * keeps the two button views, so that unbind can later detach their listeners. unbind clears every
 * bound field and may run only once per binding.
 */
package com.belteno.freight.carcaptain.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.MySmartRefreshLayout;

public class RealDataFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, which marks this
   * binding as spent.
   */
  public RealDataFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor sets on this view.
   */
  public View tvOnlineButtonView;
  public View tvStatisticsButtonView;

  public RealDataFragment_ViewBinding(final RealDataFragment target, View source) {
    this.target = target;

    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvOnlineTitle = Utils.findRequiredViewAsType(source, R.id.tv_online_title, "field 'tvOnlineTitle'", TextView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    // The view is looked up once and then cast, so the same instance serves both as the field
    // value and as the owner of the listener.
    View view = Utils.findRequiredView(source, R.id.tv_online_button, "field 'tvOnlineButton' and method 'onClick'");
    target.tvOnlineButton = Utils.castView(view, R.id.tv_online_button, "field 'tvOnlineButton'", TextView.class);
    tvOnlineButtonView = view;
    // The debouncing listener forwards each click to the fragment's onClick, which tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTabStatistics = Utils.findRequiredViewAsType(source, R.id.tv_tab_statistics, "field 'tvTabStatistics'", TextView.class);
    target.tvStatisticsTitle = Utils.findRequiredViewAsType(source, R.id.tv_statistics_title, "field 'tvStatisticsTitle'", TextView.class);
    target.tvStatisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_statistics_num, "field 'tvStatisticsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_statistics_button, "field 'tvStatisticsButton' and method 'onClick'");
    target.tvStatisticsButton = Utils.castView(view, R.id.tv_statistics_button, "field 'tvStatisticsButton'", TextView.class);
    tvStatisticsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RealDataFragment target = this.target;
    // A second unbind finds target already null and throws, because target is cleared on the line
    // below before anything else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab = null;
    target.tvOnlineTitle = null;
    target.tvOnlineNum = null;
    target.tvOnlineButton = null;
    target.tvTabStatistics = null;
    target.tvStatisticsTitle = null;
    target.tvStatisticsNum = null;
    target.tvStatisticsButton = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, so the
    // views no longer refer back to it.
    tvOnlineButtonView.setOnClickListener(null);
    tvOnlineButtonView = null;
    tvStatisticsButtonView.setOnClickListener(null);
    tvStatisticsButtonView = null;
  }
}
