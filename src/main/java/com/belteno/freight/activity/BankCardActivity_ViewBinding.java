package com.belteno.freight.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import d.a.a;
import d.a.b_2;

import view.MySmartRefreshLayout;

public class BankCardActivity_ViewBinding implements Unbinder {
  public BankCardActivity target;

  public View addBankView;

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = b_2.b(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
    addBankView = b_2.a(source, R.id.iv_add_bank, "field 'ivAddBank' and method 'onViewClicked'");
    target.ivAddBank = b_2.a(addBankView, R.id.iv_add_bank, "field 'ivAddBank'", ImageView.class);
    addBankView.setOnClickListener(new a() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRefreshLayout = b_2.b(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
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
