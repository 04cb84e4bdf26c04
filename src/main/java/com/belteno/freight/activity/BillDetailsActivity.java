/*
 * Shows one bill and its shipping details. The caller passes the bill as a JSON string through
 * start, and initData parses it into a map. initView uses that map to fill the price line, then
 * requests the shipping record by the bill's recodeInvoiceId. The success callback copies eight
 * fields of the reply into the detail labels. Without a bill map, only the back button is wired.
 */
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
import app.common.DataMap;
import app.net.http.JsonCallback;
import app.net.http.HttpClient;

import http.model.QueryMsg;

import java.lang.reflect.Type;

public class BillDetailsActivity extends BaseActivity {
  @BindView(R.id.left_img)
  public ImageView leftImg;
  @BindView(R.id.rl_back)
  public RelativeLayout rlBack;
  @BindView(R.id.tv_details_price)
  public TextView tvDetailsPrice;
  @BindView(R.id.tv_details_order_code)
  public TextView tvDetailsOrderCode;
  @BindView(R.id.tv_details_car_code)
  public TextView tvDetailsCarCode;
  @BindView(R.id.tv_details_order_owner)
  public TextView tvDetailsOrderOwner;
  @BindView(R.id.tv_details_order_time)
  public TextView tvDetailsOrderTime;
  @BindView(R.id.tv_details_take_time)
  public TextView tvDetailsTakeTime;
  @BindView(R.id.tv_details_unload_time)
  public TextView tvDetailsUnloadTime;
  @BindView(R.id.tv_details_sign_time)
  public TextView tvDetailsSignTime;
  @BindView(R.id.tv_details_settle_time)
  public TextView tvDetailsSettleTime;
  @BindView(R.id.tv_details_order)
  public TextView tvDetailsOrder;
  @BindView(R.id.tv_details_car)
  public TextView tvDetailsCar;
  @BindView(R.id.tv_details_orders)
  public TextView tvDetailsOrders;
  @BindView(R.id.tv_order_time)
  public TextView tvOrderTime;
  @BindView(R.id.tv_take_time)
  public TextView tvTakeTime;
  @BindView(R.id.tv_unload_time)
  public TextView tvUnloadTime;
  @BindView(R.id.tv_sign_time)
  public TextView tvSignTime;
  @BindView(R.id.tv_settle_time)
  public TextView tvSettleTime;

  /**
   * Parsed from the intent extra in initData. While it is null, initView skips both the price line
   * and the detail request.
   */
  public DataMap<String, Object> bill;

  /**
   * The bill must already be serialized to JSON. initData reads it back under the same extra key,
   * so the key spelling must match in both places.
   */
  public static void start(final Activity activity, String bill) {
    Intent intent = new Intent(activity, BillDetailsActivity.class);
    intent.putExtra("billlData", bill);
    activity.startActivity(intent);
  }

  @Override
  public void initData() {
    super.initData();
    // The anonymous TypeToken subclass keeps the generic map type at runtime, which a plain
    // DataMap.class could not carry.
    Type type = new TypeToken<DataMap<String, Object>>() {
    }.getType();
    bill = HttpClient.fromJsonType(getIntent().getStringExtra("billlData"), type);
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
    if (bill != null) {
      // A findStatus of 1 shows the amount prefixed with a plus sign; any other status shows a
      // fixed settled label instead of an amount.
      if (bill.getInteger("findStatus") == 1) {
        tvDetailsPrice.setText("+ " + bill.getDoubleDecimalString("recodeAmount"));
      } else {
        tvDetailsPrice.setText("已结算");
      }
      // The bill's invoice id is sent as the shippingId of the detail request.
      loadDetail(bill.getAllString("recodeInvoiceId"));

    }

  }

  /**
   * 加载详情
   */
  public final void loadDetail(String id) {
    // The id goes into a GET query parameter; the cast to GetRequest lets params be chained before
    // execute.
    HttpParams params = new HttpParams();
    params.put("shippingId", id);
    ((com.lzy.okgo.request.GetRequest) OkGo.get("http://www.logistics.example/order/v1/tmsShipping/getById").params(params))
            .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {

              // The error and failure cases only defer to JsonCallback's own handling, so the
              // labels keep their layout values.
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
                // A reply without data leaves every detail label untouched.
                DataMap<String, Object> data = response.body().data;
                if (data != null) {
                  tvDetailsOrderCode.setText(data.getAllString("shippingCode"));
                  tvDetailsCarCode.setText(data.getAllString("shippingCarCode"));
                  tvDetailsOrderOwner.setText(data.getAllString("shippingDriverName"));
                  tvDetailsOrderTime.setText(data.getAllString("createTime"));
                  tvDetailsTakeTime.setText(data.getAllString("finishLoadTime"));
                  tvDetailsUnloadTime.setText(data.getAllString("finishUnloadTime"));
                  tvDetailsSignTime.setText(data.getAllString("finishSignTime"));
                  // The settle label shows the record's updateTime.
                  tvDetailsSettleTime.setText(data.getAllString("updateTime"));
                }

              }
            });

  }

}
