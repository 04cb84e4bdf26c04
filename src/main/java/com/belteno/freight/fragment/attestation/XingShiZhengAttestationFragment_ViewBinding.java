/*
 * Connects a XingShiZhengAttestationFragment to the views of its layout and later disconnects it.
 * The constructor looks up each view by resource id in source and stores it in the matching
 * fragment field. For the six clickable views it also keeps its own reference and installs a
 * listener that forwards the click to target.onViewClicked. unbind reverses this: it clears the
 * fragment fields, removes the listeners through the kept references and drops target, so a
 * binding can be released only once.
 */
package com.belteno.freight.fragment.attestation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;
import com.belteno.freight.view.PhotoGroupView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.platekeyview.PlateEditText;
import view.tableview.TitleRowEditText;

public class XingShiZhengAttestationFragment_ViewBinding implements Unbinder {
  public XingShiZhengAttestationFragment_ViewBinding(final XingShiZhengAttestationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source or the view has another type. A layout change that drops or retypes one of these
    // views therefore fails here, at binding time, rather than later.
    target.imgPvVehicleFront = Utils.findRequiredViewAsType(source, R.id.pv_vehicle_front, "field 'imgPvVehicleFront'", PhotoGroupView.class);
    target.imgPvVehicleBack = Utils.findRequiredViewAsType(source, R.id.pv_vehicle_back, "field 'imgPvVehicleBack'", PhotoGroupView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", PlateEditText.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TitleRowEditText.class);
    target.tvCarNature = Utils.findRequiredViewAsType(source, R.id.tv_car_nature, "field 'tvCarNature'", TitleRowEditText.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TitleRowEditText.class);
    target.tvCarOffice = Utils.findRequiredViewAsType(source, R.id.tv_car_office, "field 'tvCarOffice'", TitleRowEditText.class);
    target.tvCarSureWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_sure_weight, "field 'tvCarSureWeight'", TitleRowEditText.class);
    target.tvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'tvCarWeight'", TitleRowEditText.class);
    // A clickable view is looked up once as a plain View so that one instance can be cast into the
    // fragment field, kept in registerTimeView for unbind, and given a listener. The same three
    // steps repeat for each clickable view below.
    view = Utils.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime' and method 'onViewClicked'");
    target.tvRegisterTime = Utils.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    registerTimeView = view;
    // Every listener calls the single target.onViewClicked, so that method has to tell the six
    // views apart by the id of the view it receives. DebouncingOnClickListener filters rapid
    // repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sent_certificate_time, "field 'tvSentCertificateTime' and method 'onViewClicked'");
    target.tvSentCertificateTime = Utils.castView(view, R.id.tv_sent_certificate_time, "field 'tvSentCertificateTime'", TextView.class);
    sentCertificateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carcolor_from, "field 'tvCarcolor' and method 'onViewClicked'");
    target.tvCarcolor = Utils.castView(view, R.id.tv_carcolor_from, "field 'tvCarcolor'", TextView.class);
    carcolorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cartype_from, "field 'tvCartype' and method 'onViewClicked'");
    target.tvCartype = Utils.castView(view, R.id.tv_cartype_from, "field 'tvCartype'", TextView.class);
    cartypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_energy_from, "field 'tvEnergy' and method 'onViewClicked'");
    target.tvEnergy = Utils.castView(view, R.id.tv_energy_from, "field 'tvEnergy'", TextView.class);
    energyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCarSize takes no clicks, so it is bound like the other input rows and gets no kept
    // reference.
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'tvCarSize'", TitleRowEditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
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
    XingShiZhengAttestationFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPvVehicleFront = null;
    target.imgPvVehicleBack = null;
    target.tvCarNum = null;
    target.tvCarOwner = null;
    target.tvCarNature = null;
    target.tvCarVin = null;
    target.tvCarOffice = null;
    target.tvCarSureWeight = null;
    target.tvCarWeight = null;
    target.tvRegisterTime = null;
    target.tvSentCertificateTime = null;
    target.tvCarcolor = null;
    target.tvCartype = null;
    target.tvEnergy = null;
    target.tvCarSize = null;
    target.sure = null;

    // Listeners are removed through the views kept by the constructor, because the fragment's
    // fields were already set to null above. Each kept reference is dropped afterwards.
    registerTimeView.setOnClickListener(null);
    registerTimeView = null;
    sentCertificateTimeView.setOnClickListener(null);
    sentCertificateTimeView = null;
    carcolorView.setOnClickListener(null);
    carcolorView = null;
    cartypeView.setOnClickListener(null);
    cartypeView = null;
    energyView.setOnClickListener(null);
    energyView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }

  /**
   * Non-null from construction until unbind, which also uses it as the already-unbound flag.
   */
  public XingShiZhengAttestationFragment target;

  /**
   * This field and the View fields below hold the clickable views only so that unbind can detach
   * their listeners.
   */
  public View registerTimeView;

  public View sentCertificateTimeView;

  public View carcolorView;

  public View cartypeView;

  public View energyView;

  public View sureView;
}
