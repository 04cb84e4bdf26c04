/*
 * Connects ConfirmAgreementActivity's annotated fields to the views under a given root and wires
 * its agreement button, then undoes all of this in unbind. The constructor resolves each id
 * through Utils, which throws if a required view is missing or has the wrong type. It also
 * attaches a debounced click listener that calls onViewClicked. The button view is kept in its own
 * field so that unbind can detach that listener after it has nulled every field on the activity.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import widget.CommonToolbar;

public class ConfirmAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public ConfirmAgreementActivity target;

  /**
   * Kept apart from target.btnAgreement because unbind nulls the activity's fields before it
   * removes the listener.
   */
  public View btnAgreementView;

  /**
   * Every lookup uses the required variant. A layout that lacks any of these ids, or holds a
   * different view type, fails here with an exception naming the field rather than leaving a null
   * field for later code.
   */
  public ConfirmAgreementActivity_ViewBinding(final ConfirmAgreementActivity target, View source) {
    this.target = target;

    // Holds the button view across its lookup, cast, storage and listener setup.
    View view;
    target.ctlBar = Utils.findRequiredViewAsType(source, R.id.ctl_bar, "field 'ctlBar'", CommonToolbar.class);
    target.etConfirmOrder = Utils.findRequiredViewAsType(source, R.id.et_confirm_order, "field 'etConfirmOrder'", EditText.class);
    target.etConfirmCarId = Utils.findRequiredViewAsType(source, R.id.et_confirm_car_id, "field 'etConfirmCarId'", EditText.class);
    target.etConfirmReceiverAdd = Utils.findRequiredViewAsType(source, R.id.et_confirm_receiver_add, "field 'etConfirmReceiverAdd'", EditText.class);
    target.etConfirmSenderAdd = Utils.findRequiredViewAsType(source, R.id.et_confirm_sender_add, "field 'etConfirmSenderAdd'", EditText.class);
    target.etConfirmSettleType = Utils.findRequiredViewAsType(source, R.id.et_confirm_settle_type, "field 'etConfirmSettleType'", EditText.class);
    target.etConfirmDispatchingCars = Utils.findRequiredViewAsType(source, R.id.et_confirm_dispatching_cars, "field 'etConfirmDispatchingCars'", EditText.class);
    target.etConfirmWaybillPrice = Utils.findRequiredViewAsType(source, R.id.et_confirm_waybill_price, "field 'etConfirmWaybillPrice'", EditText.class);
    target.etConfirmWaybillMoney = Utils.findRequiredViewAsType(source, R.id.et_confirm_waybill_money, "field 'etConfirmWaybillMoney'", EditText.class);
    target.etConfirmOilAdvance = Utils.findRequiredViewAsType(source, R.id.et_confirm_oil_advance, "field 'etConfirmOilAdvance'", EditText.class);
    target.etConfirmCashAdvance = Utils.findRequiredViewAsType(source, R.id.et_confirm_cash_advance, "field 'etConfirmCashAdvance'", EditText.class);
    target.etConfirmManagePrice = Utils.findRequiredViewAsType(source, R.id.et_confirm_manage_price, "field 'etConfirmManagePrice'", EditText.class);
    target.etConfirmIfInsure = Utils.findRequiredViewAsType(source, R.id.et_confirm_if_insure, "field 'etConfirmIfInsure'", EditText.class);
    target.etConfirmInsurePrice = Utils.findRequiredViewAsType(source, R.id.et_confirm_insure_price, "field 'etConfirmInsurePrice'", EditText.class);
    target.etConfirmInsurableAmount = Utils.findRequiredViewAsType(source, R.id.et_confirm_insurable_amount, "field 'etConfirmInsurableAmount'", EditText.class);
    target.etConfirmCalculate = Utils.findRequiredViewAsType(source, R.id.et_confirm_calculate, "field 'etConfirmCalculate'", EditText.class);
    target.etConfirmDeficitPercent = Utils.findRequiredViewAsType(source, R.id.et_confirm_deficit_percent, "field 'etConfirmDeficitPercent'", EditText.class);
    target.etConfirmDeductionStandard = Utils.findRequiredViewAsType(source, R.id.et_confirm_deduction_standard, "field 'etConfirmDeductionStandard'", EditText.class);
    target.etConfirmRisePercent = Utils.findRequiredViewAsType(source, R.id.et_confirm_rise_percent, "field 'etConfirmRisePercent'", EditText.class);
    target.etConfirmRiseStandard = Utils.findRequiredViewAsType(source, R.id.et_confirm_rise_standard, "field 'etConfirmRiseStandard'", EditText.class);
    target.etConfirmSignSettle = Utils.findRequiredViewAsType(source, R.id.et_confirm_sign_settle, "field 'etConfirmSignSettle'", EditText.class);
    // The button is looked up untyped first so one view can be cast for the field, stored for
    // unbinding and given the listener. The description names both the field and the method so a
    // failure message points at either.
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btnAgreement' and method 'onViewClicked'");
    target.btnAgreement = Utils.castView(view, R.id.btn_agreement, "field 'btnAgreement'", Button.class);
    btnAgreementView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // normally start sendCar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // The remaining lookups come after the button. Their order does not matter because each one
    // assigns an independent field.
    target.etConfirmCostAmount = Utils.findRequiredViewAsType(source, R.id.et_confirm_cost_amount, "field 'etConfirmCostAmount'", EditText.class);
    target.llMass = Utils.findRequiredViewAsType(source, R.id.ll_mass, "field 'llMass'", LinearLayout.class);
    target.etConfirmCargoLoss = Utils.findRequiredViewAsType(source, R.id.et_confirm_cargo_loss, "field 'etConfirmCargoLoss'", EditText.class);
    target.etConfirmBeLate = Utils.findRequiredViewAsType(source, R.id.et_confirm_be_late, "field 'etConfirmBeLate'", EditText.class);
    target.etConfirmOther = Utils.findRequiredViewAsType(source, R.id.et_confirm_other, "field 'etConfirmOther'", EditText.class);
    target.llUnMass = Utils.findRequiredViewAsType(source, R.id.ll_un_mass, "field 'llUnMass'", LinearLayout.class);
    target.etConfirmTakeTime = Utils.findRequiredViewAsType(source, R.id.et_confirm_take_time, "field 'etConfirmTakeTime'", EditText.class);
    target.etConfirmSignTime = Utils.findRequiredViewAsType(source, R.id.et_confirm_sign_time, "field 'etConfirmSignTime'", EditText.class);
    target.llMassUn = Utils.findRequiredViewAsType(source, R.id.ll_mass_un, "field 'llMassUn'", LinearLayout.class);
    target.etConfirmOtherPrice = Utils.findRequiredViewAsType(source, R.id.et_confirm_other_price, "field 'etConfirmOtherPrice'", EditText.class);
  }

  /**
   * The activity is copied into a local before this.target is cleared, so its fields can still be
   * nulled afterwards.
   */
  @Override
  public void unbind() {
    ConfirmAgreementActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this point, any code in the activity that touches these views gets null.
    target.ctlBar = null;
    target.etConfirmOrder = null;
    target.etConfirmCarId = null;
    target.etConfirmReceiverAdd = null;
    target.etConfirmSenderAdd = null;
    target.etConfirmSettleType = null;
    target.etConfirmDispatchingCars = null;
    target.etConfirmWaybillPrice = null;
    target.etConfirmWaybillMoney = null;
    target.etConfirmOilAdvance = null;
    target.etConfirmCashAdvance = null;
    target.etConfirmManagePrice = null;
    target.etConfirmIfInsure = null;
    target.etConfirmInsurePrice = null;
    target.etConfirmInsurableAmount = null;
    target.etConfirmCalculate = null;
    target.etConfirmDeficitPercent = null;
    target.etConfirmDeductionStandard = null;
    target.etConfirmRisePercent = null;
    target.etConfirmRiseStandard = null;
    target.etConfirmSignSettle = null;
    target.btnAgreement = null;
    target.etConfirmCostAmount = null;
    target.llMass = null;
    target.etConfirmCargoLoss = null;
    target.etConfirmBeLate = null;
    target.etConfirmOther = null;
    target.llUnMass = null;
    target.etConfirmTakeTime = null;
    target.etConfirmSignTime = null;
    target.llMassUn = null;
    target.etConfirmOtherPrice = null;

    // Uses the stored view because target.btnAgreement was already nulled above.
    btnAgreementView.setOnClickListener(null);
    btnAgreementView = null;
  }
}
