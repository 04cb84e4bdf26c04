package com.belteno.freight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import d.a.b_2;

/**
 * Binds activity_cash_details views into CashDetailsActivity. It has no click handlers, so a()
 * only has fields to clear.
 */
public class CashDetailsActivity_ViewBinding implements Unbinder {
  public CashDetailsActivity target;

  public CashDetailsActivity_ViewBinding(CashDetailsActivity target, View source) {
    this.target = target;

    target.tvCashDetailsPrice = b_2.b(source, R.id.tv_cash_details_price, "field 'tvCashDetailsPrice'", TextView.class);
    target.tvCashDetailsStatus = b_2.b(source, R.id.tv_cash_details_status, "field 'tvCashDetailsStatus'", TextView.class);
    target.tvStatusOne = b_2.b(source, R.id.tv_status_one, "field 'tvStatusOne'", TextView.class);
    // vLine is declared as a plain View, so this lookup is given no class.
    target.vLine = b_2.a(source, R.id.v_line, "field 'vLine'");
    target.tvStatusTwo = b_2.b(source, R.id.tv_status_two, "field 'tvStatusTwo'", TextView.class);
    target.tvStatusOneName = b_2.b(source, R.id.tv_status_one_name, "field 'tvStatusOneName'", TextView.class);
    target.tvStatusTwoName = b_2.b(source, R.id.tv_status_two_name, "field 'tvStatusTwoName'", TextView.class);
    target.tvCashOrderCode = b_2.b(source, R.id.tv_cash_order_code, "field 'tvCashOrderCode'", TextView.class);
    target.tvCashBankCard = b_2.b(source, R.id.tv_cash_bank_card, "field 'tvCashBankCard'", TextView.class);
    target.tvCashMoney = b_2.b(source, R.id.tv_cash_money, "field 'tvCashMoney'", TextView.class);
    target.ivBg = b_2.b(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvStatusOneTime = b_2.b(source, R.id.tv_status_one_time, "field 'tvStatusOneTime'", TextView.class);
    target.tvStatusTwoTime = b_2.b(source, R.id.tv_status_two_time, "field 'tvStatusTwoTime'", TextView.class);
  }

  @Override
  public void a() {
    CashDetailsActivity target = this.target;
    // A second call after clearing throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
