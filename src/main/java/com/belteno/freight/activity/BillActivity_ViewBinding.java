/*
 * Connects a BillActivity to its layout by looking up six views by id into the activity's fields.
 * The time label also gets a debounced click listener that calls onViewClicked with no arguments.
 * unbind clears the fields and that listener, and it throws if it runs twice.
 */
package com.belteno.freight.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding implements Unbinder {
  public BillActivity target;

  public View selectTimeView;

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.tvBillIncome = Utils.findRequiredViewAsType(source, R.id.tv_bill_income, "field 'tvBillIncome'", TextView.class);
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    target.tvBillPay = Utils.findRequiredViewAsType(source, R.id.tv_bill_pay, "field 'tvBillPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill_select_time, "field 'tvBillSelectTime' and method 'onViewClicked'");
    target.tvBillSelectTime = Utils.castView(view, R.id.tv_bill_select_time, "field 'tvBillSelectTime'", TextView.class);
    // Kept only so unbind can remove the listener, which would otherwise keep the activity
    // reachable.
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillIncome = null;
    target.llIncome = null;
    target.tvBillPay = null;
    target.tvBillSelectTime = null;
    target.rlv = null;
    target.srf = null;

    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
  }
}
