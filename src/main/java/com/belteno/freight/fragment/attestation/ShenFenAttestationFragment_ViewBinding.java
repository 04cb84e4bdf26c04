/*
 * Binds a ShenFenAttestationFragment to its inflated layout. The constructor finds each required
 * view by id and casts it into the fragment's fields. It attaches click listeners to the two date
 * views and the confirm view, and all three forward to onViewClicked, which switches on the view
 * id. unbind clears those fields and detaches the listeners, and it may be called only once.
 */
package com.belteno.freight.fragment.attestation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;
import com.belteno.freight.view.PhotoGroupView;

import view.tableview.TitleRowEditText;

public class ShenFenAttestationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call can be detected.
   */
  public ShenFenAttestationFragment target;

  /**
   * Views with listeners are kept here so unbind can still reach them after the fragment's fields
   * are cleared.
   */
  public View timeFromView;

  public View timeToView;

  public View sureView;

  public ShenFenAttestationFragment_ViewBinding(final ShenFenAttestationFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes Butter Knife throw, naming the field, so the
    // layout ids must match these fields.
    target.imgPvcardFront = Utils.findRequiredViewAsType(source, R.id.pv_idcard_front, "field 'imgPvcardFront'", PhotoGroupView.class);
    target.imgPvcardBack = Utils.findRequiredViewAsType(source, R.id.pv_idcard_back, "field 'imgPvcardBack'", PhotoGroupView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_attestation, "field 'tvName'", TitleRowEditText.class);
    target.tvIdnumber = Utils.findRequiredViewAsType(source, R.id.tv_idnumber_attestation, "field 'tvIdnumber'", TitleRowEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_attestation, "field 'tvAddress'", TitleRowEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time_from, "field 'timeFrom' and method 'onViewClicked'");
    target.timeFrom = Utils.castView(view, R.id.tv_time_from, "field 'timeFrom'", TextView.class);
    timeFromView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_to, "field 'timeTo' and method 'onViewClicked'");
    target.timeTo = Utils.castView(view, R.id.time_to, "field 'timeTo'", TextView.class);
    timeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ShenFenAttestationFragment target = this.target;
    // A repeated unbind throws here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPvcardFront = null;
    target.imgPvcardBack = null;
    target.tvName = null;
    target.tvIdnumber = null;
    target.tvAddress = null;
    target.timeFrom = null;
    target.timeTo = null;
    target.sure = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment.
    timeFromView.setOnClickListener(null);
    timeFromView = null;
    timeToView.setOnClickListener(null);
    timeToView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
