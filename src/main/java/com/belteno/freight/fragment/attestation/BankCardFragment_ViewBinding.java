/*
 * Connects BankCardFragment's view fields to the views in its layout by id. It also routes clicks
 * on the add-bank button to onViewClicked through a debouncing listener. unbind reverses all of it
 * and may run only once.
 */
package com.belteno.freight.fragment.attestation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.MySmartRefreshLayout;

public class BankCardFragment_ViewBinding implements Unbinder {
  public BankCardFragment target;

  /**
   * Kept so unbind can detach the click listener from the add-bank button.
   */
  public View viewAddBank;

  public BankCardFragment_ViewBinding(final BankCardFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail if the id is absent from source, and name the field in the error
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bank, "field 'ivAddBank' and method 'onViewClicked'");
    target.ivAddBank = Utils.castView(view, R.id.iv_add_bank, "field 'ivAddBank'", ImageView.class);
    viewAddBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BankCardFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivAddBank = null;
    target.mRefreshLayout = null;

    viewAddBank.setOnClickListener(null);
    viewAddBank = null;
  }
}
