/*
 * Connects a JiaShiAttestationFragment to the views of an inflated layout. The constructor looks
 * up each required view by id, casts it and stores it in the fragment's fields. It also attaches
 * click listeners to the two date views and the confirm view, and all three forward to the
 * fragment's single onViewClicked. unbind undoes this by clearing the fragment's fields and
 * detaching the listeners, and it may run only once, after the constructor.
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

public class JiaShiAttestationFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public JiaShiAttestationFragment target;

  /**
   * The views that received listeners are kept here so unbind can detach them even after it has
   * nulled the fragment's fields.
   */
  public View timeFromView;

  public View timeToView;

  public View sureView;

  /**
   * The lookups use ids from source, so source must be the inflated layout that contains every id
   * listed below.
   */
  public JiaShiAttestationFragment_ViewBinding(final JiaShiAttestationFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the field in its message, so the layout and these fields must change together.
    target.imgPvDriverFront = Utils.findRequiredViewAsType(source, R.id.pv_driver_front, "field 'imgPvDriverFront'", PhotoGroupView.class);
    target.imgPvDriverBack = Utils.findRequiredViewAsType(source, R.id.pv_driver_back, "field 'imgPvDriverBack'", PhotoGroupView.class);
    target.imgPvCerFront = Utils.findRequiredViewAsType(source, R.id.pv_cer_front, "field 'imgPvCerFront'", PhotoGroupView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TitleRowEditText.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TitleRowEditText.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TitleRowEditText.class);
    target.tvDriverLicenceNo = Utils.findRequiredViewAsType(source, R.id.tv_driverLicence_no, "field 'tvDriverLicenceNo'", TitleRowEditText.class);
    target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tv_certificate_no, "field 'tvCertificateNo'", TitleRowEditText.class);
    // The view is fetched once as a plain View so the same reference serves the field cast, the
    // stored listener view and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.tv_time_from, "field 'timeFrom' and method 'onViewClicked'");
    target.timeFrom = Utils.castView(view, R.id.tv_time_from, "field 'timeFrom'", TextView.class);
    timeFromView = view;
    // All three listeners call the same onViewClicked, so the fragment must tell the sources apart
    // by view id. The debouncing base class drops rapid repeat clicks.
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
    JiaShiAttestationFragment target = this.target;
    // A second unbind fails here instead of dereferencing already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPvDriverFront = null;
    target.imgPvDriverBack = null;
    target.imgPvCerFront = null;
    target.tvCarName = null;
    target.tvCarModel = null;
    target.tvOffice = null;
    target.tvDriverLicenceNo = null;
    target.tvCertificateNo = null;
    target.timeFrom = null;
    target.timeTo = null;
    target.sure = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, from the
    // views.
    timeFromView.setOnClickListener(null);
    timeFromView = null;
    timeToView.setOnClickListener(null);
    timeToView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
