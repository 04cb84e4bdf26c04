/*
 * Binds MyCommentActivity's list, refresh layout and tab bar from the inflated view by resource
 * id, and findRequiredViewAsType fails if a view is missing or of the wrong type. unbind clears
 * those fields once and rejects a second call.
 */
package com.belteno.freight.newactivity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

import view.MySmartRefreshLayout;

public class MyCommentActivity_ViewBinding implements Unbinder {
  public MyCommentActivity target;

  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // The target is nulled first, so a repeated unbind reaches this check and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tb = null;
  }
}
