/*
 * Wires RegistActivity2's views from a layout root: it looks up required widgets by id, stores
 * them in the activity's fields, and routes clicks on the send-code, register and to-login views
 * to the activity's single onViewClicked handler. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.belteno.freight.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.EditTextPhone;

public class RegistActivity2_ViewBinding implements Unbinder {

  public RegistActivity2 target;

  public View sendCodeView;

  public View registView;

  /**
   * The to-login view has no field in the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  public View toLoginView;

  public RegistActivity2_ViewBinding(final RegistActivity2 target, View source) {
    this.target = target;

    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditTextPhone.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // One lookup as a plain View serves as both the typed field and the click source. A missing id
    // makes the lookup fail, and this description appears in the message.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    // The debouncing listener drops rapid repeat taps. All three views share onViewClicked, which
    // has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.edPassword2 = Utils.findRequiredViewAsType(source, R.id.ed_password2, "field 'edPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tologin, "method 'onViewClicked'");
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity2 target = this.target;
    // Reading target and then nulling it first makes a second unbind throw instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTel = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.edPassword = null;
    target.edPassword2 = null;
    target.tvRegist = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registView.setOnClickListener(null);
    registView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
  }
}
