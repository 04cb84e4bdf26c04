/*
 * Paged list of the current user's account records within a date range. initData connects the
 * RecyclerView, the adapter and the refresh layout to the shared items list, creates the date
 * picker and presets the range from month start to today. Each date is kept as a formatted string
 * in its TextView tag, and loadPage sends the two as whole-day bounds. Refresh, load-more and each
 * accepted date pick call loadPage; ReturnUtil.manageSuccess merges the results into items.
 * Tapping a record opens a detail screen chosen by its recodeType.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.activity.BillDetailsActivity;
import com.belteno.freight.activity.CashDetailsActivity;
import com.belteno.freight.uitl.ReturnUtil;

import app.common.DataMap;

import app.adapter.BillAdapter;
import app.base.BaseActivity;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.net.http.JsonCallback;

import app.ui.DateFormatter;

import view.MySmartRefreshLayout;

// 账单的界面
public class BillCaptainActivity extends BaseActivity {

    /**
     * Shared backing list: the adapter displays it, the refresh layout is given it, and
     * ReturnUtil.manageSuccess fills it.
     */
    public List<DataMap<String, Object>> items = new ArrayList<>();
    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    public MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_selectfrom_time)
    public TextView mTvSelectFromTime;
    @BindView(R.id.tv_selectto_time)
    public TextView mTvSelectToTime;
    public BillAdapter adapter;
    public com.bigkoo.pickerview.view.TimePickerView timePicker;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BillCaptainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_bill;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // Marks this load as a refresh and starts it at the layout's first page.
        mRefreshLayout.setIsRefresh(true);
        loadPage(mRefreshLayout.getStart());
    }

    @Override
    public void initData() {
        super.initData();
        showStatusView(StatusType.N0_data, mRecyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        adapter = new BillAdapter(this, items);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(items, adapter);

        com.bigkoo.pickerview.configure.PickerOptions opt = new com.bigkoo.pickerview.configure.PickerOptions(2);
        opt.context = this;
        opt.textContentCancel = "取消";
        // One listener serves both labels; v is whichever TextView was passed to show(). An
        // accepted date becomes that label's text and tag.
        opt.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long selectedTime = date.getTime();
                // A date later than now is rejected with a toast and the label stays as it was.
                if (selectedTime > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                    return;
                }
                String datetime = DateFormatter.format(date);
                if (v instanceof TextView) {
                    ((TextView) v).setText(datetime);
                    v.setTag(datetime);
                    // Both tags are preset in initData, so in practice every accepted pick reloads
                    // from the first page.
                    if (mTvSelectFromTime.getTag() != null
                            && mTvSelectToTime.getTag() != null) {
                        mRefreshLayout.setIsRefresh(true);
                        loadPage(mRefreshLayout.getStart());
                    }
                }
            }
        };
        timePicker = new com.bigkoo.pickerview.view.TimePickerView(opt);
        timePicker.setTitleText("请选择时间");

        // Default range runs from the start of the current month to today, stored in the tags so
        // that loadPage can send it.
        mTvSelectFromTime.setText(DateFormatter.getMonthStart());
        mTvSelectFromTime.setTag(DateFormatter.getMonthStart());
        mTvSelectToTime.setText(DateFormatter.getToday());
        mTvSelectToTime.setTag(DateFormatter.getToday());

        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                loadPage(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                loadPage(page);
            }
        });
    }

    @OnClick({R.id.tv_selectfrom_time, R.id.tv_selectto_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectfrom_time:
                // The label is passed to show so that the selection listener gets it back as v and
                // knows which end of the range to update.
                timePicker.show(mTvSelectFromTime);
                break;
            case R.id.tv_selectto_time:
                timePicker.show(mTvSelectToTime);
                break;
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        adapter.setOnItemClickListener(new BillAdapter.BillClickListener() {
            @Override
            public void onBillClick(DataMap<String, Object> map) {
                // A recodeType of 1 opens BillDetailsActivity unless recodeThirdDesc is "1", in
                // which case nothing opens. Any other type opens CashDetailsActivity. The record
                // is passed as a JSON string.
                if (map.getInteger("recodeType") == 1) {
                    if (!map.getAllString("recodeThirdDesc").equals("1")) {
                        BillDetailsActivity.start(BillCaptainActivity.this, new Gson().toJson(map));
                    }
                } else {
                    CashDetailsActivity.start(BillCaptainActivity.this, new Gson().toJson(map));
                }
            }
        });
    }

    /**
     * The date tags become whole-day bounds: createTime gets the start date with 00:00:00 and
     * updateTime gets the end date with 23:59:59, so both end days are included. Each bound is
     * sent only when its tag is set.
     */
    public final void loadPage(final int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Page size comes from the refresh layout, so paging math stays consistent with it.
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("shippingPayUserId", Constant.mPreManager.getUserId());
        if (mTvSelectFromTime.getTag() != null)
            params.put("createTime", mTvSelectFromTime.getTag() + " 00:00:00");
        if (mTvSelectToTime.getTag() != null)
            params.put("updateTime", mTvSelectToTime.getTag() + " 23:59:59");
        com.lzy.okgo.OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>post("http://www.cargo-platform.example/order/api/v1/tmsAccount/queryRecodeList")
                .params(params).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                // 成功业务处理
                ReturnUtil.manageSuccess(BillCaptainActivity.this, response, mRefreshLayout, statusHelper, items);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // On error or fail, the refresh or load spinner stops and the error layout
                // replaces the list.
                mRefreshLayout.finishLoading();
                statusHelper.showErrorLayout();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                mRefreshLayout.finishLoading();
                statusHelper.showErrorLayout();
            }
        });
    }
}
