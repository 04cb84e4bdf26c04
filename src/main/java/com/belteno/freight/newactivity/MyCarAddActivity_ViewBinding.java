/*
 * Binds the four clickable views to MyCarAddActivity's fields with type checks and gives each one
 * a click listener that calls onViewClicked. It keeps its own reference to each view so that
 * unbind can remove the listeners after the activity's fields have been cleared.
 */
package com.belteno.freight.newactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.CircleImage;

public class MyCarAddActivity_ViewBinding implements Unbinder {
  private MyCarAddActivity target;

  private View viewVehicleFront;
  private View viewVehicleBack;
  private View viewTransportFront;
  private View viewSure;

  public MyCarAddActivity_ViewBinding(final MyCarAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_vehicle_front, "field 'imgVehicleFront' and method 'onViewClicked'");
    target.imgVehicleFront = Utils.castView(view, R.id.img_vehicle_front, "field 'imgVehicleFront'", CircleImage.class);
    viewVehicleFront = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vehicle_back, "field 'imgVehicleBack' and method 'onViewClicked'");
    target.imgVehicleBack = Utils.castView(view, R.id.img_vehicle_back, "field 'imgVehicleBack'", CircleImage.class);
    viewVehicleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_transport_front, "field 'imgTransportFront' and method 'onViewClicked'");
    target.imgTransportFront = Utils.castView(view, R.id.img_transport_front, "field 'imgTransportFront'", CircleImage.class);
    viewTransportFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarAddActivity target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVehicleFront = null;
    target.imgVehicleBack = null;
    target.imgTransportFront = null;
    target.sure = null;

    // The listeners are removed through this binding's own view references, because the activity's
    // fields were already set to null above.
    viewVehicleFront.setOnClickListener(null);
    viewVehicleFront = null;
    viewVehicleBack.setOnClickListener(null);
    viewVehicleBack = null;
    viewTransportFront.setOnClickListener(null);
    viewTransportFront = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
