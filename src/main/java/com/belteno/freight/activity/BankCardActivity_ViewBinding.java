/*
 * Connects BankCardActivity's annotated view fields and its add-icon click to the views of an
 * inflated layout, and reverses that on unbind.
 */
package com.belteno.freight.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.MySmartRefreshLayout;

public class BankCardActivity_ViewBinding implements Unbinder {
  public BankCardActivity target;

  public View addBankView;

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
    // The add icon is kept in addBankView so unbind can remove its listener; its clicks pass
    // through DebouncingOnClickListener to onViewClicked.
    addBankView = Utils.findRequiredView(source, R.id.iv_add_bank, "field 'ivAddBank' and method 'onViewClicked'");
    target.ivAddBank = Utils.castView(addBankView, R.id.iv_add_bank, "field 'ivAddBank'", ImageView.class);
    addBankView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind finds target already cleared by the first call and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.ivAddBank = null;
    target.mRefreshLayout = null;

    addBankView.setOnClickListener(null);
    addBankView = null;
  }
}
