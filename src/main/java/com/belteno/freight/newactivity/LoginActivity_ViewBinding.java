/*
 * Connects LoginActivity's annotated fields and click handler to the views of an inflated layout.
 * The constructor looks up each view by id, casts it and assigns it to the activity. For the five
 * clickable ids it also keeps the view and installs a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.belteno.freight.newactivity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.EditTextPhone;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field and uses the null value to detect a second call.
   */
  private LoginActivity target;

  /**
   * These are kept so unbind can remove their listeners. tv_login has no activity field, so
   * tvLoginView is its only reference.
   */
  private View tvSendCodeView;
  private View tvForgetView;
  private View tvResigistView;
  private View mTvContractView;
  private View tvLoginView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so the layout and the field types must agree.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tabLayout'", TabLayout.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditTextPhone.class);
    target.rlSmsCode = Utils.findRequiredViewAsType(source, R.id.rl_smscode, "field 'rlSmsCode'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resigist, "field 'tvResigist' and method 'onViewClicked'");
    target.tvResigist = Utils.castView(view, R.id.tv_resigist, "field 'tvResigist'", TextView.class);
    tvResigistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCusTel = Utils.findRequiredViewAsType(source, R.id.tv_cus_tel, "field 'tvCusTel'", TextView.class);
    target.mCbContract = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'mCbContract'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'mTvContract' and method 'onViewClicked'");
    target.mTvContract = Utils.castView(view, R.id.tv_contract, "field 'mTvContract'", TextView.class);
    mTvContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login binds only the click method, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.edUserName = null;
    target.etPwd = null;
    target.edTel = null;
    target.rlSmsCode = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvForget = null;
    target.tvResigist = null;
    target.tvCusTel = null;
    target.mCbContract = null;
    target.mTvContract = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvResigistView.setOnClickListener(null);
    tvResigistView = null;
    mTvContractView.setOnClickListener(null);
    mTvContractView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
