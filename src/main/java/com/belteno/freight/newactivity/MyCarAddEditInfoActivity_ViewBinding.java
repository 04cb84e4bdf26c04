/*
 * Wires an activity to the views of its inflated layout. The constructor looks up each required
 * view by id and stores it in the matching public field of the target. For nine of those views it
 * also installs a debounced click listener that passes the clicked view to target.onViewClicked.
 * Each clickable view is kept in a field of this binder, because unbind needs those references to
 * remove the listeners. unbind may run once: it nulls the target's fields and the binder's own
 * view fields, and a second call throws.
 */
package com.belteno.freight.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.MyEditText;
import view.MyTextView;
import view.CircleImage;

public class MyCarAddEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  public MyCarAddEditInfoActivity target;

  /**
   * Kept only so unbind can clear the listener this view was given; the other View fields below
   * serve the same purpose for their own views.
   */
  public View carColorView;

  public View energyView;

  public View carSizeView;

  public View registerTimeView;

  public View sentCertificateTimeView;

  public View driverQualificationsView;

  public View transportView;

  public View sureView;

  public View carModelView;

  /**
   * Every lookup is required. ButterKnife's findRequiredView fails with an exception naming the
   * description string when the id is absent from source, and castView fails the same way when the
   * view is not of the stated class. So the layout must contain all twenty ids with these types.
   */
  public MyCarAddEditInfoActivity_ViewBinding(final MyCarAddEditInfoActivity target, View source
  ) {
    this.target = target;

    // Reused for each clickable view: it is looked up once untyped, then cast into the target
    // field and handed a listener.
    View view;
    target.metCarNum = Utils.findRequiredViewAsType(source, R.id.met_car_num, "field "
        + "'metCarNum'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.mtv_car_color, "field 'mtvCarColor' and "
        + "method 'onViewClicked'");
    target.mtvCarColor = Utils.castView(view, R.id.mtv_car_color, "field "
        + "'mtvCarColor'", MyTextView.class);
    carColorView = view;
    // The debouncing listener drops clicks that follow too quickly. All nine clickable views share
    // the single handler onViewClicked, which gets the clicked view as its only argument to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.metCarOwner = Utils.findRequiredViewAsType(source, R.id.met_car_owner, "field"
        + " 'metCarOwner'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.mtv_car_energy, "field 'mtvCarEnergy' "
        + "and method 'onViewClicked'");
    target.mtvCarEnergy = Utils.castView(view, R.id.mtv_car_energy, "field "
        + "'mtvCarEnergy'", MyTextView.class);
    energyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.metCarNature = Utils.findRequiredViewAsType(source, R.id.met_car_nature, "field 'metCarNature'", MyEditText.class);
    target.metCarWeight = Utils.findRequiredViewAsType(source, R.id.met_car_weight, "field 'metCarWeight'", MyEditText.class);
    target.metCarOffice = Utils.findRequiredViewAsType(source, R.id.met_car_office, "field 'metCarOffice'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.mtv_car_size, "field 'mtvCarSize' and method 'onViewClicked'");
    target.mtvCarSize = Utils.castView(view, R.id.mtv_car_size, "field 'mtvCarSize'", MyTextView.class);
    carSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.metCarSureWeight = Utils.findRequiredViewAsType(source, R.id.met_car_sure_weight, "field 'metCarSureWeight'", MyEditText.class);
    // Field name and id differ here (tv_register_time feeds mtvCarRegisterTime), and the field is
    // typed TextView rather than MyTextView; the same holds for the sent-certificate time below.
    view = Utils.findRequiredView(source, R.id.tv_register_time, "field 'mtvCarRegisterTime' and method 'onViewClicked'");
    target.mtvCarRegisterTime = Utils.castView(view, R.id.tv_register_time, "field 'mtvCarRegisterTime'", TextView.class);
    registerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sent_certificate_time, "field 'mtvCarSentCertificateTime' and method 'onViewClicked'");
    target.mtvCarSentCertificateTime = Utils.castView(view, R.id.tv_sent_certificate_time, "field 'mtvCarSentCertificateTime'", TextView.class);
    sentCertificateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.metCarDriverNo = Utils.findRequiredViewAsType(source, R.id.met_car_driver_no, "field 'metCarDriverNo'", MyEditText.class);
    target.metCarTransportNo = Utils.findRequiredViewAsType(source, R.id.met_car_transport_no, "field 'metCarTransportNo'", MyEditText.class);
    target.metCarVin = Utils.findRequiredViewAsType(source, R.id.met_car_vin, "field 'metCarVin'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.img_driver_qualifications, "field 'imgDriverQualifications' and method 'onViewClicked'");
    target.imgDriverQualifications = Utils.castView(view, R.id.img_driver_qualifications, "field 'imgDriverQualifications'", CircleImage.class);
    driverQualificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_transport, "field 'imgTransport' and method 'onViewClicked'");
    target.imgTransport = Utils.castView(view, R.id.img_transport, "field 'imgTransport'", CircleImage.class);
    transportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields are cast only to EditText, unlike the MyEditText fields above, so any
    // EditText in the layout satisfies them.
    target.metCarWayTransportNo = Utils.findRequiredViewAsType(source, R.id.met_car_way_transport_no, "field 'metCarWayTransportNo'", EditText.class);
    target.metCarDriverQualificationsNo = Utils.findRequiredViewAsType(source, R.id.met_car_driver_qualifications_no, "field 'metCarDriverQualificationsNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Despite the met prefix, this field is cast to MyTextView and receives a click listener like
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.met_car_model, "field 'metCarModel' and method 'onViewClicked'");
    target.metCarModel = Utils.castView(view, R.id.met_car_model, "field 'metCarModel'", MyTextView.class);
    carModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing anything makes a second call
    // see null and throw, instead of clearing the fields again.
    MyCarAddEditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view of the layout that the constructor assigned.
    target.metCarNum = null;
    target.mtvCarColor = null;
    target.metCarOwner = null;
    target.mtvCarEnergy = null;
    target.metCarNature = null;
    target.metCarWeight = null;
    target.metCarOffice = null;
    target.mtvCarSize = null;
    target.metCarSureWeight = null;
    target.mtvCarRegisterTime = null;
    target.mtvCarSentCertificateTime = null;
    target.metCarDriverNo = null;
    target.metCarTransportNo = null;
    target.metCarVin = null;
    target.imgDriverQualifications = null;
    target.imgTransport = null;
    target.metCarWayTransportNo = null;
    target.metCarDriverQualificationsNo = null;
    target.sure = null;
    target.metCarModel = null;

    // Each stored view loses its listener before its reference is dropped, because the anonymous
    // listener holds the target. These calls rely on the constructor having set every one of these
    // fields.
    carColorView.setOnClickListener(null);
    carColorView = null;
    energyView.setOnClickListener(null);
    energyView = null;
    carSizeView.setOnClickListener(null);
    carSizeView = null;
    registerTimeView.setOnClickListener(null);
    registerTimeView = null;
    sentCertificateTimeView.setOnClickListener(null);
    sentCertificateTimeView = null;
    driverQualificationsView.setOnClickListener(null);
    driverQualificationsView = null;
    transportView.setOnClickListener(null);
    transportView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    carModelView.setOnClickListener(null);
    carModelView = null;
  }
}
