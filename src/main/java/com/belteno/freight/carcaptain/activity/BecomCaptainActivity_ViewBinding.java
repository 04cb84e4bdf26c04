/*
 * Binds BecomCaptainActivity's annotated fields to views under the given root, and routes clicks
 * on the bank label, the scan icon and the add button to onViewClicked. The three clickable views
 * are kept so that unbind can remove their listeners after nulling every bound field; unbind works
 * only once.
 */
package com.belteno.freight.carcaptain.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.CustomEditText;
import view.EditTextPhone;

public class BecomCaptainActivity_ViewBinding implements Unbinder {
  public BecomCaptainActivity target;

  public View addButtonView;

  public View belongBankView;

  public View scanBankNumView;

  /**
   * Each findRequired call throws if the id is missing from the layout, and uses the description
   * string in the error message.
   */
  public BecomCaptainActivity_ViewBinding(final BecomCaptainActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankCardCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_code, "field 'tvBankCardCode'", TextView.class);
    target.etBankCardCode = Utils.findRequiredViewAsType(source, R.id.et_bank_card_code, "field 'etBankCardCode'", EditText.class);
    target.tvHavecardnameLayout = Utils.findRequiredViewAsType(source, R.id.tv_havecardname_layout, "field 'tvHavecardnameLayout'", TextView.class);
    target.etHavecardnameLayout = Utils.findRequiredViewAsType(source, R.id.et_havecardname_layout, "field 'etHavecardnameLayout'", CustomEditText.class);
    target.tvPersonnumberName = Utils.findRequiredViewAsType(source, R.id.tv_personnumber_name, "field 'tvPersonnumberName'", TextView.class);
    target.etPersonnumberLayout = Utils.findRequiredViewAsType(source, R.id.et_personnumber_layout, "field 'etPersonnumberLayout'", EditText.class);
    // The bank label is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_belongbank_layout, "field 'mTvBelongBank' and method 'onViewClicked'");
    target.mTvBelongBank = Utils.castView(view, R.id.tv_belongbank_layout, "field 'mTvBelongBank'", TextView.class);
    belongBankView = view;
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etBankCardTel = Utils.findRequiredViewAsType(source, R.id.et_bank_card_tel, "field 'etBankCardTel'", EditTextPhone.class);
    // The scan icon has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.iv_scan_bank_num, "method 'onViewClicked'");
    scanBankNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * target is nulled before the fields, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BecomCaptainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankCardCode = null;
    target.etBankCardCode = null;
    target.tvHavecardnameLayout = null;
    target.etHavecardnameLayout = null;
    target.tvPersonnumberName = null;
    target.etPersonnumberLayout = null;
    target.mTvBelongBank = null;
    target.etBankCardTel = null;

    belongBankView.setOnClickListener(null);
    belongBankView = null;
    scanBankNumView.setOnClickListener(null);
    scanBankNumView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
