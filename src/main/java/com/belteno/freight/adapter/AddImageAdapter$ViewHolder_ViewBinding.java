/*
 * Binds the image and delete icons of AddImageAdapter's row holder by id, fails at once if either
 * is missing or has another type, and nulls them in unbind.
 */
package com.belteno.freight.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

public class AddImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddImageAdapter.ViewHolder target;

  public AddImageAdapter$ViewHolder_ViewBinding(AddImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddImageAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivDel = null;
  }
}
