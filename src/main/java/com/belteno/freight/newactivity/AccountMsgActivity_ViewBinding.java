package com.belteno.freight.newactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import d.a.b_2;

import widget.CommonToolbar;

/**
 * Binds the four AccountMsgActivity views from the given root view and clears them again on
 * unbind.
 */
public class AccountMsgActivity_ViewBinding implements Unbinder {
    public AccountMsgActivity target;

    public AccountMsgActivity_ViewBinding(AccountMsgActivity target, View source) {
        this.target = target;

        target.ctr = b_2.b(source, R.id.ctr, "field 'ctr'", CommonToolbar.class);
        target.tvName = b_2.b(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBankCardCode = b_2.b(source, R.id.tv_bank_card_code, "field 'tvBankCardCode'", TextView.class);
        target.tvTime = b_2.b(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void a() {
        AccountMsgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctr = null;
        target.tvName = null;
        target.tvBankCardCode = null;
        target.tvTime = null;
    }
}
