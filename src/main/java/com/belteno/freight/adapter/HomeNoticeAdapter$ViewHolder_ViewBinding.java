/*
 * Binds the three text views of a HomeNoticeAdapter row to its holder by id and class. unbind
 * nulls them again and throws if the binding was already cleared.
 */
package com.belteno.freight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteno.freight.R;

public class HomeNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeNoticeAdapter.ViewHolder target;

  public HomeNoticeAdapter$ViewHolder_ViewBinding(HomeNoticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has a different
    // class.
    target.tvBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
    target.tvBillTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_bill_title_content, "field 'tvBillTitleContent'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNoticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillTitle = null;
    target.tvBillTitleContent = null;
    target.tvLoc = null;
  }
}
