/*
 * Shows one waybill from an OrderBean that the launching intent passes as a JSON string under
 * "info". The waybill shows pickup and delivery addresses, a content line, and four proof images.
 * initView parses the JSON, builds the address and content texts, and loads each image URL.
 * Tapping an image opens PhotoBigActivity with that same URL under "path".
 */
package com.belteno.freight.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belteno.freight.PhotoBigActivity;
import com.belteno.freight.R;
import com.belteno.freight.bean.OrderBean;

import app.base.BaseActivity;
import app.ui.ImageLoader;

import com.google.gson.Gson;

import view.CircleImage;

public class WayBillDetailsActivity extends BaseActivity {
  @BindView(R.id.tv_waybill_sent_add)
  public TextView       tvWaybillSentAdd;
  @BindView(R.id.tv_waybill_content)
  public TextView       tvWaybillContent;
  @BindView(R.id.tv_waybill_receive_add)
  public TextView       tvWaybillReceiveAdd;
  @BindView(R.id.iv_take_img)
  public CircleImage  ivTakeImg;
  @BindView(R.id.iv_take_add_img)
  public CircleImage  ivTakeAddImg;
  @BindView(R.id.iv_sign_img)
  public CircleImage  ivSignImg;
  @BindView(R.id.iv_sign_add_img)
  public CircleImage  ivSignAddImg;
  /**
   * Set by initView and later read by onViewClicked, so clicks depend on initView having already
   * parsed the extra.
   */
  public OrderBean      order;


  @Override
  public boolean isEventBusEnabled() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_waybill_details;
  }

  @Override
  public void initView() {
    // Precondition: the intent carries extras with an "info" string that Gson can map to
    // OrderBean.
    order = new Gson().fromJson(getIntent().getExtras().getString("info"), OrderBean.class);
    // The address is four parts joined with no separator: province, city, area name, then detailed
    // address.
    tvWaybillSentAdd.setText(order.getShippingLoadProvince() + order.getShippingLoadCity() + order.getShippingLoadAreaName() + order.getShippingLoadAddress());
    // Only the first goods entry is shown, before the waybill number. With no goods, the line
    // shows just the labelled waybill number.
    if (order.getTmsShippingGoodsList().size() > 0) {
      tvWaybillContent.setText(order.getTmsShippingGoodsList().get(0).getGoodsName() + " —运单号：" + order.getShippingCode());
    } else {
      tvWaybillContent.setText("运单号：" + order.getShippingCode());
    }
    tvWaybillReceiveAdd.setText(order.getShippingUnloadProvince() + order.getShippingUnloadCity() + order.getShippingUnloadAreaName() + order.getShippingUnloadAddress());
    // The two "take" images come from the load bill and load image fields, and the two "sign"
    // images from the unload bill and unload image fields.
    ImageLoader.loadImage(this, order.getFinishLoadBill(), ivTakeImg);
    ImageLoader.loadImage(this, order.getFinishLoadImage(), ivTakeAddImg);
    ImageLoader.loadImage(this, order.getFinishUnloadBill(), ivSignImg);
    ImageLoader.loadImage(this, order.getFinishUnloadImage(), ivSignAddImg);
  }

  /**
   * Opens PhotoBigActivity with the given string stored in the bundle under "path".
   */
  public final void openPhoto(String info) {
    Bundle bundle = new Bundle();
    bundle.putString("path", info);
    openActivityWithBundle(PhotoBigActivity.class, bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding runs after the base class's onCreate has returned.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.iv_take_img, R.id.iv_take_add_img, R.id.iv_sign_img, R.id.iv_sign_add_img})
  public void onViewClicked(View view) {
    // Each image opens the same URL that initView loaded into it.
    switch (view.getId()) {
      case R.id.iv_take_img:
        openPhoto(order.getFinishLoadBill());
        break;
      case R.id.iv_take_add_img:
        openPhoto(order.getFinishLoadImage());
        break;
      case R.id.iv_sign_img:
        openPhoto(order.getFinishUnloadBill());
        break;
      case R.id.iv_sign_add_img:
        openPhoto(order.getFinishUnloadImage());
        break;
    }
  }

}
