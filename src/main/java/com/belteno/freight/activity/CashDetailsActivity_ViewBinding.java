/*
 * Binds the thirteen views of the details layout into CashDetailsActivity's public fields in its
 * constructor, and unbind() sets those same fields back to null.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

/**
 * Binds activity_cash_details views into CashDetailsActivity. It has no click handlers, so unbind()
 * only has fields to clear.
 */
public class CashDetailsActivity_ViewBinding implements Unbinder {
  public CashDetailsActivity target;

  public CashDetailsActivity_ViewBinding(CashDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvCashDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_details_price, "field 'tvCashDetailsPrice'", TextView.class);
    target.tvCashDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_cash_details_status, "field 'tvCashDetailsStatus'", TextView.class);
    target.tvStatusOne = Utils.findRequiredViewAsType(source, R.id.tv_status_one, "field 'tvStatusOne'", TextView.class);
    // vLine is declared as a plain View, so findRequiredView is used and no type check applies,
    // unlike every other field here.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvStatusTwo = Utils.findRequiredViewAsType(source, R.id.tv_status_two, "field 'tvStatusTwo'", TextView.class);
    target.tvStatusOneName = Utils.findRequiredViewAsType(source, R.id.tv_status_one_name, "field 'tvStatusOneName'", TextView.class);
    target.tvStatusTwoName = Utils.findRequiredViewAsType(source, R.id.tv_status_two_name, "field 'tvStatusTwoName'", TextView.class);
    target.tvCashOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_cash_order_code, "field 'tvCashOrderCode'", TextView.class);
    target.tvCashBankCard = Utils.findRequiredViewAsType(source, R.id.tv_cash_bank_card, "field 'tvCashBankCard'", TextView.class);
    target.tvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'tvCashMoney'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvStatusOneTime = Utils.findRequiredViewAsType(source, R.id.tv_status_one_time, "field 'tvStatusOneTime'", TextView.class);
    target.tvStatusTwoTime = Utils.findRequiredViewAsType(source, R.id.tv_status_two_time, "field 'tvStatusTwoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CashDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind() fails the check above and throws.
    this.target = null;

    // Any new @BindView field in the activity needs a matching lookup in the constructor and a
    // matching null assignment here.
    target.tvCashDetailsPrice = null;
    target.tvCashDetailsStatus = null;
    target.tvStatusOne = null;
    target.vLine = null;
    target.tvStatusTwo = null;
    target.tvStatusOneName = null;
    target.tvStatusTwoName = null;
    target.tvCashOrderCode = null;
    target.tvCashBankCard = null;
    target.tvCashMoney = null;
    target.ivBg = null;
    target.tvStatusOneTime = null;
    target.tvStatusTwoTime = null;
  }
}
