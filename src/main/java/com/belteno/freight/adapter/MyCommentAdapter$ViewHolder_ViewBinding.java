/*
 * Binds the view fields of a MyCommentAdapter.ViewHolder to views in an item_comment row, and
 * clears them on unbind. The constructor assigns each field by resource id; a missing id or a
 * wrong view type throws with the quoted field name in the message. unbind is allowed once; a
 * second call throws because the target has already been cleared.
 */
package com.belteno.freight.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.CircleImage;

public class MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyCommentAdapter.ViewHolder target;

  public MyCommentAdapter$ViewHolder_ViewBinding(MyCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    // The header is looked up with the type view.CircleImage, so the layout must declare that
    // class for this id.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImage.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.billNo = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'billNo'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the holder no longer refers to any of the row's views.
    target.tvBg = null;
    target.ivHeader = null;
    target.carNo = null;
    target.time = null;
    target.billNo = null;
    target.details = null;
    target.rl = null;
  }
}
