/*
 * Connects PuclicCarSourceActivity's annotated fields to views found in the given root, and routes
 * clicks on the select-car, car-type and publish views to target.onViewClicked. The constructor
 * does all lookups, failing through Utils if a required view is absent. unbind reverses it by
 * clearing the target's fields and the click listeners.
 */
package com.belteno.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.tableview.TitleRowEditView;

import widget.CommonToolbar;

public class PuclicCarSourceActivity_ViewBinding implements Unbinder {
  public PuclicCarSourceActivity target;

  /**
   * These three clickable views are kept here so unbind can detach their listeners even after the
   * target's fields are nulled.
   */
  public View selectCarView;

  public View carTypeView;

  public View publicView;

  public PuclicCarSourceActivity_ViewBinding(final PuclicCarSourceActivity target, View source) {
    this.target = target;

    View view;
    target.commonToobar = Utils.findRequiredViewAsType(source, R.id.ctoobar, "field 'commonToobar'", CommonToolbar.class);
    view = Utils.findRequiredView(source, R.id.trv_select_car, "field 'trvSelectCar' and method 'onViewClicked'");
    target.trvSelectCar = Utils.castView(view, R.id.trv_select_car, "field 'trvSelectCar'", TitleRowEditView.class);
    selectCarView = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked, which cuts down
    // repeated rapid taps on the same action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trv_cartype, "field 'trvCartype' and method 'onViewClicked'");
    target.trvCartype = Utils.castView(view, R.id.trv_cartype, "field 'trvCartype'", TitleRowEditView.class);
    carTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trvCarweight = Utils.findRequiredViewAsType(source, R.id.trv_carweight, "field 'trvCarweight'", TitleRowEditView.class);
    target.trvCarlong = Utils.findRequiredViewAsType(source, R.id.trv_carlong, "field 'trvCarlong'", TitleRowEditView.class);
    target.trvContact = Utils.findRequiredViewAsType(source, R.id.trv_contact, "field 'trvContact'", TitleRowEditView.class);
    target.trvTelephone = Utils.findRequiredViewAsType(source, R.id.trv_telephone, "field 'trvTelephone'", TitleRowEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onViewClicked'");
    target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
    publicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_add_path, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PuclicCarSourceActivity target = this.target;
    // unbind may be called only once, and a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.commonToobar = null;
    target.trvSelectCar = null;
    target.trvCartype = null;
    target.trvCarweight = null;
    target.trvCarlong = null;
    target.trvContact = null;
    target.trvTelephone = null;
    target.tvPublic = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    selectCarView.setOnClickListener(null);
    selectCarView = null;
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    publicView.setOnClickListener(null);
    publicView = null;
  }
}
