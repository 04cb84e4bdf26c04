/*
 * Binds the reason label of AdviceAdapter's row by id, fails if it is missing or is not a
 * TextView, and clears it in unbind.
 */
package com.belteno.freight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

public class AdviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AdviceAdapter.ViewHolder target;

  public AdviceAdapter$ViewHolder_ViewBinding(AdviceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
  }

  @Override
  public void unbind() {
    AdviceAdapter.ViewHolder target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdvice = null;
  }
}
