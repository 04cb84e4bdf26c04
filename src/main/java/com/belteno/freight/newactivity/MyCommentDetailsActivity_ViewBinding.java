/*
 * Binds the detail screen's text views, star bars, panels, comment field and image grid to
 * MyCommentDetailsActivity by resource id; findRequiredViewAsType fails when a view is missing or
 * has the wrong type. The submit button gets a debouncing click listener that forwards to
 * onViewClicked. unbind clears every bound field, detaches that listener and rejects a second
 * call.
 */
package com.belteno.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.StarBar;

public class MyCommentDetailsActivity_ViewBinding implements Unbinder {
  public MyCommentDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit button after the activity's own
   * field has been cleared.
   */
  public View sureView;

  public MyCommentDetailsActivity_ViewBinding(MyCommentDetailsActivity target, View source) {
    this.target = target;
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.commentUser = Utils.findRequiredViewAsType(source, R.id.comment_user, "field 'commentUser'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentOrderNo = Utils.findRequiredViewAsType(source, R.id.comment_order_no, "field 'commentOrderNo'", TextView.class);
    target.commentBillNo = Utils.findRequiredViewAsType(source, R.id.comment_bill_no, "field 'commentBillNo'", TextView.class);
    target.sbSatisfiedStar = Utils.findRequiredViewAsType(source, R.id.sb_satisfied_star, "field 'sbSatisfiedStar'", StarBar.class);
    target.llRevice = Utils.findRequiredViewAsType(source, R.id.ll_revice, "field 'llRevice'", LinearLayout.class);
    target.sbTransportStar = Utils.findRequiredViewAsType(source, R.id.sb_transport_star, "field 'sbTransportStar'", StarBar.class);
    target.sbSecurityStar = Utils.findRequiredViewAsType(source, R.id.sb_security_star, "field 'sbSecurityStar'", StarBar.class);
    target.sbAttitudeStar = Utils.findRequiredViewAsType(source, R.id.sb_attitude_star, "field 'sbAttitudeStar'", StarBar.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
    // The submit view is found first and cast separately, so the same view serves both the field
    // and the click binding.
    View view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double press does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyCommentDetailsActivity target = this.target;
    // The target is nulled first, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location = null;
    target.commentUser = null;
    target.commentTime = null;
    target.commentOrderNo = null;
    target.commentBillNo = null;
    target.sbSatisfiedStar = null;
    target.llRevice = null;
    target.sbTransportStar = null;
    target.sbSecurityStar = null;
    target.sbAttitudeStar = null;
    target.llSend = null;
    target.etComment = null;
    target.rlvImage = null;
    target.sure = null;

    // Detaching the listener stops later taps on the retained view from reaching a cleared
    // activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
