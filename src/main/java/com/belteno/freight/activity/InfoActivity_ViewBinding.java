/*
 * Binds InfoActivity's view fields to the views under a given root and routes the complete button
 * to onViewClicked through a debounced listener. Each lookup is required, so a missing id or a
 * wrong view type throws in the constructor. The button view is kept in its own field so that
 * unbind, which may run only once, can still remove the listener after nulling the activity's
 * fields.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.InfoView;

public class InfoActivity_ViewBinding implements Unbinder {
  public InfoActivity target;

  /**
   * Kept apart from target.btnComplete, which unbind nulls before the listener is cleared.
   */
  public View btnCompleteView;

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", InfoView.class);
    target.ivDriverLicense = Utils.findRequiredViewAsType(source, R.id.iv_driver_license, "field 'ivDriverLicense'", InfoView.class);
    target.ivDriverIdcard = Utils.findRequiredViewAsType(source, R.id.iv_driver_idcard, "field 'ivDriverIdcard'", InfoView.class);
    target.ivDriverCar = Utils.findRequiredViewAsType(source, R.id.iv_driver_car, "field 'ivDriverCar'", InfoView.class);
    target.ivDriverBank = Utils.findRequiredViewAsType(source, R.id.iv_driver_bank, "field 'ivDriverBank'", InfoView.class);
    // rbOil, rbLng and rbCng are bound one by one as RadioButtons, and rg is bound separately as a
    // RadioGroup.
    target.rbOil = Utils.findRequiredViewAsType(source, R.id.rb_oil, "field 'rbOil'", RadioButton.class);
    target.rbLng = Utils.findRequiredViewAsType(source, R.id.rb_lng, "field 'rbLng'", RadioButton.class);
    target.rbCng = Utils.findRequiredViewAsType(source, R.id.rb_cng, "field 'rbCng'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvIsRely = Utils.findRequiredViewAsType(source, R.id.tv_is_rely, "field 'tvIsRely'", TextView.class);
    target.ivDriverState = Utils.findRequiredViewAsType(source, R.id.iv_driver_state, "field 'ivDriverState'", InfoView.class);
    target.ivComState = Utils.findRequiredViewAsType(source, R.id.iv_com_state, "field 'ivComState'", InfoView.class);
    // Looked up untyped so the one view can serve the field, the stored reference and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // Debouncing suppresses rapid repeat taps, so onViewClicked is not normally run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // Throws on a second call. The target is copied to a local first so its fields can be cleared
    // after this.target is dropped.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivLicense = null;
    target.ivDriverLicense = null;
    target.ivDriverIdcard = null;
    target.ivDriverCar = null;
    target.ivDriverBank = null;
    target.rbOil = null;
    target.rbLng = null;
    target.rbCng = null;
    target.rg = null;
    target.tvIsRely = null;
    target.ivDriverState = null;
    target.ivComState = null;
    target.btnComplete = null;
    target.llCompany = null;

    // Detaches the listener so the button no longer calls back into the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
