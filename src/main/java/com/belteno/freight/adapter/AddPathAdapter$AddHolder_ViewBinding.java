/*
 * Binds the add-route label of AddPathAdapter's add row by id, fails if it is missing or is not a
 * TextView, and clears it in unbind.
 */
package com.belteno.freight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

public class AddPathAdapter$AddHolder_ViewBinding implements Unbinder {
  public AddPathAdapter.AddHolder target;

  public AddPathAdapter$AddHolder_ViewBinding(AddPathAdapter.AddHolder target, View source) {
    this.target = target;

    target.addSource = Utils.findRequiredViewAsType(source, R.id.tv_add_source, "field 'addSource'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPathAdapter.AddHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSource = null;
  }
}
