/*
 * Connects a BillDetailsActivity to its layout by looking up nineteen views by id and storing each
 * in the matching activity field. None of these views gets a listener here, so the back button's
 * handler is set by the activity itself. unbind clears the same nineteen fields and throws if
 * called a second time.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteno.freight.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  public BillDetailsActivity target;

  /**
   * target need not be final here, because no anonymous listener captures it.
   */
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class, and
    // the quoted text names the field in the message. A layout that drops any of these ids
    // therefore fails at bind time.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_price, "field 'tvDetailsPrice'", TextView.class);
    target.tvDetailsOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_details_order_code, "field 'tvDetailsOrderCode'", TextView.class);
    target.tvDetailsCarCode = Utils.findRequiredViewAsType(source, R.id.tv_details_car_code, "field 'tvDetailsCarCode'", TextView.class);
    target.tvDetailsOrderOwner = Utils.findRequiredViewAsType(source, R.id.tv_details_order_owner, "field 'tvDetailsOrderOwner'", TextView.class);
    target.tvDetailsOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_details_order_time, "field 'tvDetailsOrderTime'", TextView.class);
    target.tvDetailsTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_details_take_time, "field 'tvDetailsTakeTime'", TextView.class);
    target.tvDetailsSignTime = Utils.findRequiredViewAsType(source, R.id.tv_details_sign_time, "field 'tvDetailsSignTime'", TextView.class);
    target.tvDetailsSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_details_settle_time, "field 'tvDetailsSettleTime'", TextView.class);
    target.tvDetailsOrder = Utils.findRequiredViewAsType(source, R.id.tv_details_order, "field 'tvDetailsOrder'", TextView.class);
    target.tvDetailsCar = Utils.findRequiredViewAsType(source, R.id.tv_details_car, "field 'tvDetailsCar'", TextView.class);
    target.tvDetailsOrders = Utils.findRequiredViewAsType(source, R.id.tv_details_orders, "field 'tvDetailsOrders'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    // tvDetailsUnloadTime is bound out of declaration order; the lookups are independent, so the
    // order does not change the result.
    target.tvDetailsUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_details_unload_time, "field 'tvDetailsUnloadTime'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tvSettleTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the resets below still reach
    // the activity.
    BillDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the layout's views once unbind
    // runs.
    target.leftImg = null;
    target.rlBack = null;
    target.tvDetailsPrice = null;
    target.tvDetailsOrderCode = null;
    target.tvDetailsCarCode = null;
    target.tvDetailsOrderOwner = null;
    target.tvDetailsOrderTime = null;
    target.tvDetailsTakeTime = null;
    target.tvDetailsSignTime = null;
    target.tvDetailsSettleTime = null;
    target.tvDetailsOrder = null;
    target.tvDetailsCar = null;
    target.tvDetailsOrders = null;
    target.tvOrderTime = null;
    target.tvTakeTime = null;
    target.tvUnloadTime = null;
    target.tvDetailsUnloadTime = null;
    target.tvSignTime = null;
    target.tvSettleTime = null;
  }
}
