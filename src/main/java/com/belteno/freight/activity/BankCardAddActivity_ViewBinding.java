/*
 * Wires a BankCardAddActivity to its inflated layout. The constructor looks up seventeen views by
 * id and stores each in the matching activity field. Four of those views also get debounced click
 * listeners, and each listener forwards to the activity's onViewClicked with the clicked view.
 * Those four views are kept in this object's own fields so unbind can detach their listeners
 * later. unbind clears the activity fields and listeners, and a second call throws.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.CustomEditText;
import view.EditTextPhone;

import widget.CommonToolbar;

public class BankCardAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  public BankCardAddActivity target;

  /**
   * The scan, bank-picker, send-code and add views are held here only so unbind can remove their
   * listeners.
   */
  public View scanBankView;

  public View belongBankView;

  public View sendCodeView;

  public View btnAddView;

  /**
   * target is final because the anonymous listeners capture this parameter rather than the field.
   * They keep reaching the activity even after this.target is cleared, and only removing them in
   * unbind breaks that link. Each required lookup throws if the id is absent or the view has
   * another type, and the quoted string names the field in that error.
   */
  public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
    this.target = target;

    View view;
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.com_toobar, "field 'commonToolbar'", CommonToolbar.class);
    target.tvBankCardCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_code, "field 'tvBankCardCode'", TextView.class);
    target.etBankCardCode = Utils.findRequiredViewAsType(source, R.id.et_bank_card_code, "field 'etBankCardCode'", EditText.class);
    // A clickable view is fetched as a plain View first, so the same object can be cast into the
    // typed field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_scan_bank_num, "field 'ivScanBank' and method 'onViewClicked'");
    target.ivScanBank = Utils.castView(view, R.id.iv_scan_bank_num, "field 'ivScanBank'", ImageView.class);
    scanBankView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one handler receives clicks from all four views
        // and can tell them apart by the view.
        target.onViewClicked(p0);
      }
    });
    target.tvVerifyHint = Utils.findRequiredViewAsType(source, R.id.tv_verify_hint, "field 'tvVerifyHint'", TextView.class);
    target.tvHavecardnameLayout = Utils.findRequiredViewAsType(source, R.id.tv_havecardname_layout, "field 'tvHavecardnameLayout'", TextView.class);
    target.etHavecardnameLayout = Utils.findRequiredViewAsType(source, R.id.et_havecardname_layout, "field 'etHavecardnameLayout'", CustomEditText.class);
    target.tvPersonnumberName = Utils.findRequiredViewAsType(source, R.id.tv_personnumber_name, "field 'tvPersonnumberName'", TextView.class);
    target.etPersonnumberLayout = Utils.findRequiredViewAsType(source, R.id.et_personnumber_layout, "field 'etPersonnumberLayout'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_belongbank_layout, "field 'mTvBelongBank' and method 'onViewClicked'");
    target.mTvBelongBank = Utils.castView(view, R.id.tv_belongbank_layout, "field 'mTvBelongBank'", TextView.class);
    belongBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankCardTel = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_tel, "field 'tvBankCardTel'", TextView.class);
    target.etBankCardTel = Utils.findRequiredViewAsType(source, R.id.et_bank_card_tel, "field 'etBankCardTel'", EditTextPhone.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    // The field names and ids differ here: etVerify and tvSendCode use the resetting ids. Renaming
    // either id in the layout must be matched here.
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_resetting_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_resetting_phone_verify, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_resetting_phone_verify, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardAddActivity target = this.target;
    // The first call nulled the field, so a second call stops here instead of clearing fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolbar = null;
    target.tvBankCardCode = null;
    target.etBankCardCode = null;
    target.ivScanBank = null;
    target.tvVerifyHint = null;
    target.tvHavecardnameLayout = null;
    target.etHavecardnameLayout = null;
    target.tvPersonnumberName = null;
    target.etPersonnumberLayout = null;
    target.mTvBelongBank = null;
    target.tvBankCardTel = null;
    target.etBankCardTel = null;
    target.tvVerify = null;
    target.etVerify = null;
    target.tvSendCode = null;
    target.llAll = null;
    target.btnAdd = null;

    // Listeners are removed as well as fields cleared, because each listener still holds the
    // activity. These calls rely on the constructor having completed; otherwise the view fields
    // would be null.
    scanBankView.setOnClickListener(null);
    scanBankView = null;
    belongBankView.setOnClickListener(null);
    belongBankView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
