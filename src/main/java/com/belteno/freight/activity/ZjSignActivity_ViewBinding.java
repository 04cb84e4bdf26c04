/*
 * Wires ZjSignActivity's views to its fields and both clickable views to its onViewClicked
 * handler, then undoes that in unbind. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. unbind clears the fields and the listeners so that the
 * activity no longer holds the views.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.EditTextPhone;

public class ZjSignActivity_ViewBinding implements Unbinder {
  public ZjSignActivity target;

  /**
   * Kept only so that unbind can detach the listener the constructor set on this view.
   */
  public View viewBtnAdd;

  public View viewSendCode;

  public ZjSignActivity_ViewBinding(final ZjSignActivity target, View source) {
    this.target = target;

    View view;
    target.tvVerifyHint = Utils.findRequiredViewAsType(source, R.id.tv_verify_hint, "field 'tvVerifyHint'", TextView.class);
    target.etBankCardTel = Utils.findRequiredViewAsType(source, R.id.et_bank_card_tel, "field 'etBankCardTel'", EditTextPhone.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_resetting_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_resetting_phone_verify, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_resetting_phone_verify, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // The debouncing listener filters rapid repeated clicks and then forwards the view to the
    // shared handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZjSignActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyHint = null;
    target.etBankCardTel = null;
    target.etVerify = null;
    target.tvSendCode = null;
    target.btnAdd = null;

    // Removing the listeners stops clicks from reaching the released activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
