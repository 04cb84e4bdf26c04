/*
 * Binds AccountMsgActivity's four view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.belteno.freight.newactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

import widget.CommonToolbar;

public class AccountMsgActivity_ViewBinding implements Unbinder {
    public AccountMsgActivity target;

    public AccountMsgActivity_ViewBinding(AccountMsgActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another class, so the layout
        // must contain all four ids.
        target.ctr = Utils.findRequiredViewAsType(source, R.id.ctr, "field 'ctr'", CommonToolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBankCardCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_code, "field 'tvBankCardCode'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountMsgActivity target = this.target;
        // A second unbind fails because the first one cleared target.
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
