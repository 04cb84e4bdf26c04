/*
 * Connects the layout views to ApplyStatusActivity fields and wires the re-apply button to
 * onClickB. The constructor looks up each required view by id. unbind clears every field and the
 * listener, and can be called only once.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

public class ApplyStatusActivity_ViewBinding implements Unbinder {
  public ApplyStatusActivity target;

  /**
   * Kept separately so unbind can remove the click listener even after target has been cleared.
   */
  public View againApplyView;

  public ApplyStatusActivity_ViewBinding(final ApplyStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusMsg = Utils.findRequiredViewAsType(source, R.id.tv_status_msg, "field 'tvStatusMsg'", TextView.class);
    target.tvStatusMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_status_msg2, "field 'tvStatusMsg2'", TextView.class);
    target.tvCheckMsg = Utils.findRequiredViewAsType(source, R.id.tv_check_msg, "field 'tvCheckMsg'", TextView.class);
    target.tvShowStatus = Utils.findRequiredViewAsType(source, R.id.tv_show_status, "field 'tvShowStatus'", TextView.class);
    target.pushUpFlipper = Utils.findRequiredViewAsType(source, R.id.push_up_flipper, "field 'pushUpFlipper'", ViewFlipper.class);
    // The view is fetched once and used both for the field and for the click binding, so the
    // lookup error names both uses.
    view = Utils.findRequiredView(source, R.id.tv_again_apply, "field 'tvAgainApply' and method 'onClickB'");
    target.tvAgainApply = Utils.castView(view, R.id.tv_again_apply, "field 'tvAgainApply'", TextView.class);
    againApplyView = view;
    // The debouncing listener forwards a click to onClickB.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickB(view);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyStatusActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatusMsg = null;
    target.tvStatusMsg2 = null;
    target.tvCheckMsg = null;
    target.tvShowStatus = null;
    target.pushUpFlipper = null;
    target.tvAgainApply = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    againApplyView.setOnClickListener(null);
    againApplyView = null;
  }
}
