/*
 * Shows a scrollable list of bill entries with pull-to-refresh and load-more, plus a month picker
 * opened from the time label. initView sets up the refresh layout and the vertical RecyclerView
 * with its BillAdapter over the shared bills list. It then fills that list with ten empty maps and
 * routes item clicks by their recodeType. The picker's choice is written back into the time label.
 */
package com.belteno.freight.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.adapter.BillAdapter;
import app.base.BaseActivity;
import app.ui.DateUtils;
import app.common.DataMap;
import log.DebugLogger;

import java.util.ArrayList;
import java.util.List;

import view.CustomDatePicker;

public class BillActivity extends BaseActivity {
  @BindView(R.id.tv_bill_income)
  public TextView tvBillIncome;
  @BindView(R.id.ll_income)
  public LinearLayout llIncome;
  @BindView(R.id.tv_bill_pay)
  public TextView tvBillPay;
  @BindView(R.id.tv_bill_select_time)
  public TextView tvBillSelectTime;
  @BindView(R.id.rlv)
  public RecyclerView rlv;
  @BindView(R.id.srf)
  public SmartRefreshLayout srf;

  public LinearLayoutManager layoutManager;
  public BillAdapter adapter;
  /**
   * Handed to the adapter in initView; entries added afterwards show up only after a notify call.
   */
  public List<DataMap<String, Object>> bills = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_bill;
  }

  @Override
  public boolean isEventBusEnabled() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fields marked BindView stay null until this bind call returns.
    ButterKnife.bind(this);
  }

  @Override
  public void initView() {
    srf.setRefreshHeader(new ClassicsHeader(this));
    srf.setRefreshFooter(new ClassicsFooter(this));
    // Both callbacks end the refresh and load-more states right away, so pulling does not change
    // the list.
    srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        srf.finishRefresh();
        srf.finishLoadMore();

      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        srf.finishRefresh();
        srf.finishLoadMore();
      }
    });
    layoutManager = new LinearLayoutManager(this);
    // 1 is LinearLayoutManager.VERTICAL.
    layoutManager.setOrientation(1);
    rlv.setLayoutManager(layoutManager);
    adapter = new BillAdapter(this, bills);
    rlv.setAdapter(adapter);

    // Ten empty maps are added, and notifyDataSetChanged then tells the adapter to redraw all rows
    // at once.
    for (int i = 0; i < 10; i++) {
      bills.add(new DataMap<>());

    }
    adapter.notifyDataSetChanged();

    adapter.setOnItemClickListener(new BillAdapter.BillClickListener() {
      @Override
      public void onBillClick(DataMap<String, Object> data) {
        // A recodeType of 1 opens the bill details screen; any other value opens the cash details
        // screen.
        if (data.getInteger("recodeType")==1){
          openActivity(BillDetailsActivity.class);
        }else {
          openActivity(CashDetailsActivity.class);

        }
      }
    });

  }


  @OnClick(R.id.tv_bill_select_time)
  public void onViewClicked() {
    showTimePicker();
  }

  public final void showTimePicker() {
    // The current time, formatted with the true flag, is the picker's initial selection.
    String now = DateUtils.formatTime(System.currentTimeMillis(), true);
    CustomDatePicker.Callback mTimerPickerCallBack = new CustomDatePicker.Callback() {
      @Override
      public void onTimeSelected(long timestamp) {
        DebugLogger.print(DateUtils.formatTime(timestamp, false));
        // The formatted selection loses its last three characters before it reaches the label. For
        // a 16-character result, the label gets the first 13.
        tvBillSelectTime.setText(
                DateUtils.formatTime(timestamp, false).substring(0, DateUtils.formatTime(timestamp, false).length() - 3));
      }
    };
    // Selection is limited to the range from the start of 2019 to the last minute of 2039.
    CustomDatePicker mTimerPicker = new CustomDatePicker(this, mTimerPickerCallBack, "2019-01-01 00:00",
            "2039-12-31 23:59");
    mTimerPicker.setCancelable(false);
    mTimerPicker.setCanShowPreciseTime(true);
    mTimerPicker.setCanOnlyShowYearAndMonth(true);
    mTimerPicker.setScrollLoop(true);
    mTimerPicker.setCanShowAnim(true);
    mTimerPicker.show(now);
  }

}
