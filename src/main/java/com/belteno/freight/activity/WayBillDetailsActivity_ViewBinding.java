/*
 * Links WayBillDetailsActivity's three text views and four image views to the source hierarchy.
 * Each image also gets a debouncing click listener that forwards to onViewClicked. unbind() clears
 * the fields and detaches the listeners once, and a second call throws IllegalStateException.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.CircleImage;

public class WayBillDetailsActivity_ViewBinding implements Unbinder {
  public WayBillDetailsActivity target;

  /**
   * The bound image view itself, kept so unbind can clear its listener; the three fields that
   * follow do the same for the other images.
   */
  public View takeImgView;

  public View takeAddImgView;

  public View signImgView;

  public View signAddImgView;

  public WayBillDetailsActivity_ViewBinding(final WayBillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // the wrong type.
    target.tvWaybillSentAdd = Utils.findRequiredViewAsType(source, R.id.tv_waybill_sent_add, "field 'tvWaybillSentAdd'", TextView.class);
    target.tvWaybillContent = Utils.findRequiredViewAsType(source, R.id.tv_waybill_content, "field 'tvWaybillContent'", TextView.class);
    target.tvWaybillReceiveAdd = Utils.findRequiredViewAsType(source, R.id.tv_waybill_receive_add, "field 'tvWaybillReceiveAdd'", TextView.class);
    // findRequiredView and castView are split so the same view can be both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_take_img, "field 'ivTakeImg' and method 'onViewClicked'");
    target.ivTakeImg = Utils.castView(view, R.id.iv_take_img, "field 'ivTakeImg'", CircleImage.class);
    takeImgView = view;
    // Every image forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_add_img, "field 'ivTakeAddImg' and method 'onViewClicked'");
    target.ivTakeAddImg = Utils.castView(view, R.id.iv_take_add_img, "field 'ivTakeAddImg'", CircleImage.class);
    takeAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_img, "field 'ivSignImg' and method 'onViewClicked'");
    target.ivSignImg = Utils.castView(view, R.id.iv_sign_img, "field 'ivSignImg'", CircleImage.class);
    signImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_add_img, "field 'ivSignAddImg' and method 'onViewClicked'");
    target.ivSignAddImg = Utils.castView(view, R.id.iv_sign_add_img, "field 'ivSignAddImg'", CircleImage.class);
    signAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WayBillDetailsActivity target = this.target;
    // Target is read and nulled first, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWaybillSentAdd = null;
    target.tvWaybillContent = null;
    target.tvWaybillReceiveAdd = null;
    target.ivTakeImg = null;
    target.ivTakeAddImg = null;
    target.ivSignImg = null;
    target.ivSignAddImg = null;

    // Detaching listeners breaks the link from each image view back to the activity.
    takeImgView.setOnClickListener(null);
    takeImgView = null;
    takeAddImgView.setOnClickListener(null);
    takeAddImgView = null;
    signImgView.setOnClickListener(null);
    signImgView = null;
    signAddImgView.setOnClickListener(null);
    signAddImgView = null;
  }
}
