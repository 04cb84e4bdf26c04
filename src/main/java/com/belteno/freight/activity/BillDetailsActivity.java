package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.belteno.freight.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.base.BaseActivity;
import common.DataMap;
import app.net.http.JsonCallback;
import net.json.JsonConvert;

import http.model.QueryMsg;

import java.lang.reflect.Type;

/**
 * Shows one bill: the amount or a settled label comes from the passed JSON, then the shipping
 * details are fetched using the bill's invoice id.
 */
public class BillDetailsActivity extends BaseActivity {
  @BindView
  public ImageView leftImg;
  @BindView
  public RelativeLayout rlBack;
  @BindView
  public TextView tvDetailsPrice;
  @BindView
  public TextView tvDetailsOrderCode;
  @BindView
  public TextView tvDetailsCarCode;
  @BindView
  public TextView tvDetailsOrderOwner;
  @BindView
  public TextView tvDetailsOrderTime;
  @BindView
  public TextView tvDetailsTakeTime;
  @BindView
  public TextView tvDetailsUnloadTime;
  @BindView
  public TextView tvDetailsSignTime;
  @BindView
  public TextView tvDetailsSettleTime;
  @BindView
  public TextView tvDetailsOrder;
  @BindView
  public TextView tvDetailsCar;
  @BindView
  public TextView tvDetailsOrders;
  @BindView
  public TextView tvOrderTime;
  @BindView
  public TextView tvTakeTime;
  @BindView
  public TextView tvUnloadTime;
  @BindView
  public TextView tvSignTime;
  @BindView
  public TextView tvSettleTime;

  public DataMap<String, Object> bill;

  /**
   * The bill travels as a JSON string under "billlData". initData reads the same key, so both must
   * change together.
   */
  public static void start(final Activity activity, String bill) {
    Intent intent = new Intent(activity, BillDetailsActivity.class);
    intent.putExtra("billlData", bill);
    activity.startActivity(intent);
  }

  @Override
  public void initData() {
    super.initData();
    Type type = new TypeToken<DataMap<String, Object>>() {
    }.getType();
    // The anonymous TypeToken keeps the map's type arguments, which erasure would otherwise lose
    // when decoding.
    bill = JsonConvert.fromJson(getIntent().getStringExtra("billlData"), type);
  }

  @Override
  public void initStatusBar() {
    setStatusBar(rlBack);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bill_details;
  }

  @Override
  public boolean isEventBusEnabled() {
    return false;
  }


  @Override
  public void initView() {
    leftImg.setOnClickListener(view -> finish());
    // With no bill, nothing is filled in and no request is sent.
    if (bill != null) {
      // findStatus 1 shows the amount with a "+ " prefix. Any other value shows a fixed settled
      // label instead of an amount.
      if (bill.getInteger("findStatus") == 1) {
        tvDetailsPrice.setText("+ " + bill.getDoubleDecimalString("recodeAmount"));
      } else {
        tvDetailsPrice.setText("已结算");
      }
      // The bill's recodeInvoiceId is sent as the shippingId parameter.
      loadDetail(bill.getAllString("recodeInvoiceId"));

    }

  }

  /**
   * 加载详情
   */
  public final void loadDetail(String id) {
    HttpParams params = new HttpParams();
    params.put("shippingId", id);
    ((f.j.a.k.a) OkGo.a("http://www.logistics.example/order/v1/tmsShipping/getById").params(params))
            .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {

              // Both failure callbacks only delegate to JsonCallback, leaving the detail labels
              // unchanged.
              @Override
              public void onError(String msg) {
                super.onError(msg);
              }

              @Override
              public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
              }

              @Override
              public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String json) {
                DataMap<String, Object> data = response.body().data;
                // A response without data leaves the labels as they were.
                if (data != null) {
                  tvDetailsOrderCode.setText(data.getAllString("shippingCode"));
                  tvDetailsCarCode.setText(data.getAllString("shippingCarCode"));
                  tvDetailsOrderOwner.setText(data.getAllString("shippingDriverName"));
                  tvDetailsOrderTime.setText(data.getAllString("createTime"));
                  tvDetailsTakeTime.setText(data.getAllString("finishLoadTime"));
                  tvDetailsUnloadTime.setText(data.getAllString("finishUnloadTime"));
                  tvDetailsSignTime.setText(data.getAllString("finishSignTime"));
                  tvDetailsSettleTime.setText(data.getAllString("updateTime"));
                }

              }
            });

  }

}
