/*
 * Binds the home fragment's views to its fields and sends taps on six views to the fragment's
 * single onViewClicked method. The constructor looks up each view by id under the given source
 * root, casts it to the field's type and stores it on the target. Clickable views are also kept in
 * this object's own fields so that unbind can later remove their listeners. unbind clears the
 * target link, nulls every bound field and detaches each listener; calling it a second time
 * throws.
 */
package com.belteno.freight.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.MySmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null also marks the binding
   * as already released.
   */
  public NewHomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The other View fields below serve
   * the same purpose.
   */
  public View qureyView;

  public View shopView;

  public View infoVerifyView;

  public View infoCarVerifyView;

  public View moreView;

  public View scanHomeView;

  /**
   * Every lookup is required: if source lacks one of these ids, or a view has a different type,
   * construction throws with the quoted field or method description. The layout must therefore
   * contain all of them.
   */
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
    // A view that is both a field and a click target is found once and then cast. The same object
    // then serves as the field, the stored view for unbind and the listener owner.
    View view = Utils.findRequiredView(source, R.id.tv_qurey, "field 'tvQurey' and method 'onViewClicked'");
    target.tvQurey = Utils.castView(view, R.id.tv_qurey, "field 'tvQurey'", TextView.class);
    qureyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_verify, "field 'tvInfoVerify' and method 'onViewClicked'");
    target.tvInfoVerify = Utils.castView(view, R.id.tv_info_verify, "field 'tvInfoVerify'", TextView.class);
    infoVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_infocar_verify, "field 'tvInfoCarVerify' and method 'onViewClicked'");
    target.tvInfoCarVerify = Utils.castView(view, R.id.tv_infocar_verify, "field 'tvInfoCarVerify'", TextView.class);
    infoCarVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVerify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rlVerify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
    target.tlNews = Utils.findRequiredViewAsType(source, R.id.tl_news, "field 'tlNews'", RelativeLayout.class);
    target.tvBillTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_bill_title_content, "field 'tvBillTitleContent'", TextView.class);
    // The scan icon has no field on the fragment. Only its listener is attached and recorded, so
    // unbind just detaches it.
    view = Utils.findRequiredView(source, R.id.iv_scan_home, "method 'onViewClicked'");
    scanHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // A null target means unbind has already run. Throwing here stops a second call from reaching
    // the view fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to a view tree that is being torn down.
    target.appbar = null;
    target.toolbar = null;
    target.mTvtitle = null;
    target.tvQurey = null;
    target.tvShop = null;
    target.tvInfoVerify = null;
    target.tvInfoCarVerify = null;
    target.rlVerify = null;
    target.tvMore = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvBillTitle = null;
    target.tlNews = null;
    target.tvBillTitleContent = null;

    // Each anonymous listener captures target, so removing it cuts the path from the view back to
    // the fragment.
    qureyView.setOnClickListener(null);
    qureyView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    infoVerifyView.setOnClickListener(null);
    infoVerifyView = null;
    infoCarVerifyView.setOnClickListener(null);
    infoCarVerifyView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    scanHomeView.setOnClickListener(null);
    scanHomeView = null;
  }
}
