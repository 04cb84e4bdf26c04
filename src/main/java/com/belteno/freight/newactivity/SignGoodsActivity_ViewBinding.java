/*
 * Connects SignGoodsActivity to its layout. Each bound field is looked up in the source view by id
 * and cast to its type. The change-address, submit and back views get click listeners that forward
 * to the activity's onClick, and those views are kept so unbind can detach them. unbind clears the
 * target and every bound field, and a second call throws because the target is already null.
 */
package com.belteno.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

public class SignGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public SignGoodsActivity target;
    /**
     * Kept only so unbind can remove the listener from this view.
     */
    public View tvChangeAddressView;
    public View btnUpView;
    public View backView;

    public SignGoodsActivity_ViewBinding(SignGoodsActivity target, View source) {
        this.target = target;
        // The lookups are required: a missing id or a wrong view type fails at bind time, and the
        // description string names the field in that error.
        target.tvTitleSign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tvTitleSign'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvFromeProvince = Utils.findRequiredViewAsType(source, R.id.tv_frome_province, "field 'tvFromeProvince'", TextView.class);
        target.tvToProvince = Utils.findRequiredViewAsType(source, R.id.tv_to_province, "field 'tvToProvince'", TextView.class);
                View tvChangeAddress = Utils.findRequiredView(source, R.id.tv_change_address, "field 'tvChangeAddress' and method 'onClick'");
        target.tvChangeAddress = Utils.castView(tvChangeAddress, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
        tvChangeAddressView = tvChangeAddress;
        // The debouncing wrapper drops a click that arrives before the previous one has been
        // re-enabled, which guards submitSign against a double tap.
        tvChangeAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.billNo = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'billNo'", TextView.class);
        target.takeAddr = Utils.findRequiredViewAsType(source, R.id.take_addr, "field 'takeAddr'", TextView.class);
        target.signAddr = Utils.findRequiredViewAsType(source, R.id.sign_addr, "field 'signAddr'", TextView.class);
        target.mTvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'mTvSignHint'", TextView.class);
        target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
        target.tvPickuphint = Utils.findRequiredViewAsType(source, R.id.tv_pickuphint_layout, "field 'tvPickuphint'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_layout, "field 'mTvUnit'", TextView.class);
        target.mEtPickup = Utils.findRequiredViewAsType(source, R.id.et_pickup_layout, "field 'mEtPickup'", EditText.class);
        target.mRlBillNumber = Utils.findRequiredViewAsType(source, R.id.rl_bill_number_layout, "field 'mRlBillNumber'", RelativeLayout.class);
        target.mEtBillNum = Utils.findRequiredViewAsType(source, R.id.et_billnum_layout, "field 'mEtBillNum'", EditText.class);
                View btnUp = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onClick'");
        target.btnUp = Utils.castView(btnUp, R.id.btn_up, "field 'btnUp'", Button.class);
        btnUpView = btnUp;
        btnUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
                // The back view has no field; it is looked up only to attach the click handler.
                View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before the field is cleared so its views can still be nulled below.
        SignGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitleSign = null;
        target.tvStatus = null;
        target.tvFromeProvince = null;
        target.tvToProvince = null;
        target.tvChangeAddress = null;
        target.billNo = null;
        target.takeAddr = null;
        target.signAddr = null;
        target.mTvSignHint = null;
        target.rlvImage = null;
        target.tvPickuphint = null;
        target.mTvUnit = null;
        target.mEtPickup = null;
        target.mRlBillNumber = null;
        target.mEtBillNum = null;
        target.btnUp = null;

        // Listeners are removed so these views no longer hold a reference to the activity.
        tvChangeAddressView.setOnClickListener(null);
        tvChangeAddressView = null;
                btnUpView.setOnClickListener(null);
        btnUpView = null;
                backView.setOnClickListener(null);
        backView = null;
            }
}
