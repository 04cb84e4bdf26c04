/*
 * Connects a YunShuAttestationFragment to its photo view, its two input rows and its submit
 * button, and later disconnects them. The constructor stores each view in the fragment field, and
 * for sure it also keeps the view and forwards clicks to target.onViewClicked. unbind clears those
 * fields, detaches the listener and drops target.
 */
package com.belteno.freight.fragment.attestation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;
import com.belteno.freight.view.PhotoGroupView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.tableview.TitleRowEditText;

public class YunShuAttestationFragment_ViewBinding implements Unbinder {
  public YunShuAttestationFragment_ViewBinding(final YunShuAttestationFragment target,
      View source) {
    this.target = target;

    View view;
    target.imgPvTransportFront = Utils.findRequiredViewAsType(source, R.id.pv_transport_front, "field 'imgPvTransportFront'", PhotoGroupView.class);
    target.tvCarTransportNo = Utils.findRequiredViewAsType(source, R.id.tv_car_transport_no, "field 'tvCarTransportNo'", TitleRowEditText.class);
    target.tvCarTransportRun = Utils.findRequiredViewAsType(source, R.id.tv_car_transport_run, "field 'tvCarTransportRun'", TitleRowEditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    // Kept so unbind can remove the listener after the fragment field is cleared.
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YunShuAttestationFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPvTransportFront = null;
    target.tvCarTransportNo = null;
    target.tvCarTransportRun = null;
    target.sure = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }

  public YunShuAttestationFragment target;

  public View sureView;
}
