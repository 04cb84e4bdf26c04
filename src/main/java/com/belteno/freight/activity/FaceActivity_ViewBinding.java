/*
 * Binds FaceActivity's back label and circular camera layout by id, throwing if either is missing
 * or mistyped, and nulls both fields on unbind. No click listener is attached here, because the
 * back action is set in FaceActivity.initView.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

import view.capture.CircleCameraLayout;

public class FaceActivity_ViewBinding implements Unbinder {
  public FaceActivity target;

  public FaceActivity_ViewBinding(FaceActivity target, View source) {
    this.target = target;

    target.activityCameraTitleBackView = Utils.findRequiredViewAsType(source, R.id.activity_camera_title_back_view, "field 'activityCameraTitleBackView'", TextView.class);
    target.mCircleCameraLayout = Utils.findRequiredViewAsType(source, R.id.activity_camera_layout, "field 'mCircleCameraLayout'", CircleCameraLayout.class);
  }

  @Override
  public void unbind() {
    FaceActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.activityCameraTitleBackView = null;
    target.mCircleCameraLayout = null;

  }
}
