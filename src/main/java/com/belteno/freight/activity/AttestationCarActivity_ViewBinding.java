/*
 * Binds the back icon of AttestationCarActivity to its onClick method through a debouncing
 * listener. unbind removes the listener and can be called only once.
 */
package com.belteno.freight.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

public class AttestationCarActivity_ViewBinding implements Unbinder {
  public AttestationCarActivity target;

  public View backView;

  public AttestationCarActivity_ViewBinding(final AttestationCarActivity target, View source) {
    this.target = target;

    View view;
    // The view is required, so a layout without iv_authentication_back fails here.
    view = Utils.findRequiredView(source, R.id.iv_authentication_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AttestationCarActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The stored view lets the listener be removed after target has been set to null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
