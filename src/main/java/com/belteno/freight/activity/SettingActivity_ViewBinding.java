/*
 * Butter Knife binding for SettingActivity. The constructor looks up each view by id in the
 * inflated source, fills the activity's annotated fields, and sends clicks on four views to
 * onViewClicked through debouncing listeners. It keeps its own references to those clickable views
 * so that unbind can detach their listeners after nulling the activity's fields. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.CommonSettingView;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Clickable views are held here, separately from the target's fields, because tv_exit has no
   * field on the activity and listeners must be removable after the fields are nulled.
   */
  public View viewSettingPhone;

  public View viewSettingPayWord;

  public View viewSettingLogin;

  public View viewTvExit;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.setting_phone, "field 'settingPhone' and method 'onViewClicked'");
    target.settingPhone = Utils.castView(view, R.id.setting_phone, "field 'settingPhone'", CommonSettingView.class);
    viewSettingPhone = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // dispatched, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pay_word, "field 'settingPayWord' and method 'onViewClicked'");
    target.settingPayWord = Utils.castView(view, R.id.setting_pay_word, "field 'settingPayWord'", CommonSettingView.class);
    viewSettingPayWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login, "field 'settingLogin' and method 'onViewClicked'");
    target.settingLogin = Utils.castView(view, R.id.setting_login, "field 'settingLogin'", CommonSettingView.class);
    viewSettingLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The version label gets no listener, so it is only nulled on unbind and has no held view
    // reference.
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    // tv_exit is bound for its click only, because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind call fails here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingPhone = null;
    target.settingPayWord = null;
    target.settingLogin = null;
    target.tvVersionCode = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity from views
    // that may outlive it.
    viewSettingPhone.setOnClickListener(null);
    viewSettingPhone = null;
    viewSettingPayWord.setOnClickListener(null);
    viewSettingPayWord = null;
    viewSettingLogin.setOnClickListener(null);
    viewSettingLogin = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
  }
}
