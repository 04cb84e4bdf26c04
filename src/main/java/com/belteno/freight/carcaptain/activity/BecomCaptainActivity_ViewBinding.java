package com.belteno.freight.carcaptain.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import d.a.a;
import d.a.b_2;

import view.CustomEditText;
import view.EditTextPhone;

public class BecomCaptainActivity_ViewBinding implements Unbinder {
  public BecomCaptainActivity target;

  public View addButtonView;

  public View belongBankView;

  public View scanBankNumView;

  public BecomCaptainActivity_ViewBinding(final BecomCaptainActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankCardCode = b_2.b(source, R.id.tv_bank_card_code, "field 'tvBankCardCode'", TextView.class);
    target.etBankCardCode = b_2.b(source, R.id.et_bank_card_code, "field 'etBankCardCode'", EditText.class);
    target.tvHavecardnameLayout = b_2.b(source, R.id.tv_havecardname_layout, "field 'tvHavecardnameLayout'", TextView.class);
    target.etHavecardnameLayout = b_2.b(source, R.id.et_havecardname_layout, "field 'etHavecardnameLayout'", CustomEditText.class);
    target.tvPersonnumberName = b_2.b(source, R.id.tv_personnumber_name, "field 'tvPersonnumberName'", TextView.class);
    target.etPersonnumberLayout = b_2.b(source, R.id.et_personnumber_layout, "field 'etPersonnumberLayout'", EditText.class);
    view = b_2.a(source, R.id.tv_belongbank_layout, "field 'mTvBelongBank' and method 'onViewClicked'");
    target.mTvBelongBank = b_2.a(view, R.id.tv_belongbank_layout, "field 'mTvBelongBank'", TextView.class);
    belongBankView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etBankCardTel = b_2.b(source, R.id.et_bank_card_tel, "field 'etBankCardTel'", EditTextPhone.class);
    view = b_2.a(source, R.id.iv_scan_bank_num, "method 'onViewClicked'");
    scanBankNumView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = b_2.a(source, R.id.btn_add, "method 'onViewClicked'");
    addButtonView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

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
