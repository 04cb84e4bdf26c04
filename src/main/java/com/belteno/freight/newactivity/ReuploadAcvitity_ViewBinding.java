/*
 * Wires ReuploadAcvitity's two image grids, confirm view and bill-number rows from the layout
 * root, and routes confirm clicks to onViewClicked. unbind clears those fields and the listener,
 * and it may run only once.
 */
package com.belteno.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReuploadAcvitity_ViewBinding implements Unbinder {

  public ReuploadAcvitity target;

  /**
   * Held separately so unbind can still remove the click listener after the activity's sure field
   * has been nulled.
   */
  public View sureView;

  public ReuploadAcvitity_ViewBinding(final ReuploadAcvitity target, View source) {
    this.target = target;

    View view;
    target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
    target.rlvImage2 = Utils.findRequiredViewAsType(source, R.id.rlv_image2, "field 'rlvImage2'", RecyclerView.class);
    // One lookup serves as both the typed field and the click source. The debouncing listener
    // drops rapid repeat taps on it.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBillNumber1 = Utils.findRequiredViewAsType(source, R.id.rl_bill_number_layout1, "field 'mRlBillNumber1'", RelativeLayout.class);
    target.mEtBillNum1 = Utils.findRequiredViewAsType(source, R.id.et_billnum_layout1, "field 'mEtBillNum1'", EditText.class);
    target.mRlBillNumber2 = Utils.findRequiredViewAsType(source, R.id.rl_bill_number_layout2, "field 'mRlBillNumber2'", RelativeLayout.class);
    target.mEtBillNum2 = Utils.findRequiredViewAsType(source, R.id.et_billnum_layout2, "field 'mEtBillNum2'", EditText.class);
  }

  @Override
  public void unbind() {
    ReuploadAcvitity target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvImage = null;
    target.rlvImage2 = null;
    target.sure = null;
    target.mRlBillNumber1 = null;
    target.mEtBillNum1 = null;
    target.mRlBillNumber2 = null;
    target.mEtBillNum2 = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
