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

import bean.DataMap;

import app.adapter.BillAdapter;
import app.base.BaseActivity;

import f.b.a.d.g_2;
import f.e.a.f_2;
import f.j.a.j.c_2;
import f.j.a.j.e_2;
import f.m.a.a.a.i_2;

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
    public f.b.a.f.b_2 timePicker;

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
        mRefreshLayout.setIsRefresh(true);
        loadPage(mRefreshLayout.getStart());
    }

    @Override
    public void initData() {
        super.initData();
        showStatusView(StatusType.N0_data, mRecyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.k(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        adapter = new BillAdapter(this, items);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(items, adapter);

        f.b.a.c.a opt = new f.b.a.c.a(2);
        opt.Q = this;
        opt.S = "取消";
        opt.b = new g_2() {
            @Override
            public void a(Date date, View v) {
                long selectedTime = date.getTime();
                if (selectedTime > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                    return;
                }
                String datetime = DateFormatter.format(date);
                if (v instanceof TextView) {
                    ((TextView) v).setText(datetime);
                    v.setTag(datetime);
                    if (mTvSelectFromTime.getTag() != null
                            && mTvSelectToTime.getTag() != null) {
                        mRefreshLayout.setIsRefresh(true);
                        loadPage(mRefreshLayout.getStart());
                    }
                }
            }
        };
        timePicker = new f.b.a.f.b_2(opt);
        timePicker.a("请选择时间");

        mTvSelectFromTime.setText(DateFormatter.getMonthStart());
        mTvSelectFromTime.setTag(DateFormatter.getMonthStart());
        mTvSelectToTime.setText(DateFormatter.getToday());
        mTvSelectToTime.setTag(DateFormatter.getToday());

        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(i_2 refreshLayout, int page) {
                loadPage(page);
            }

            @Override
            public void onRefresh(i_2 refreshLayout, int page) {
                loadPage(page);
            }
        });
    }

    @OnClick({R.id.tv_selectfrom_time, R.id.tv_selectto_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectfrom_time:
                timePicker.b(mTvSelectFromTime);
                break;
            case R.id.tv_selectto_time:
                timePicker.b(mTvSelectToTime);
                break;
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        adapter.setOnItemClickListener(new BillAdapter.BillClickListener() {
            @Override
            public void onBillClick(DataMap<String, Object> map) {
                if (map.getInteger("recodeType") == 1) {
                    if (!map.getAllString("recodeThirdDesc").equals("1")) {
                        BillDetailsActivity.start(BillCaptainActivity.this, new f_2().a(map));
                    }
                } else {
                    CashDetailsActivity.start(BillCaptainActivity.this, new f_2().a(map));
                }
            }
        });
    }

    public final void loadPage(final int page) {
        c_2 params = new c_2();
        params.put("page", page);
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("shippingPayUserId", Constant.mPreManager.getUserId());
        if (mTvSelectFromTime.getTag() != null)
            params.put("createTime", mTvSelectFromTime.getTag() + " 00:00:00");
        if (mTvSelectToTime.getTag() != null)
            params.put("updateTime", mTvSelectToTime.getTag() + " 23:59:59");
        f.j.a.a.b("http://www.cargo-platform.example/order/api/v1/tmsAccount/queryRecodeList")
                .params(params).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
            @Override
            public void onSuccess(e_2<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                // 成功业务处理
                ReturnUtil.manageSuccess(BillCaptainActivity.this, response, mRefreshLayout, statusHelper, items);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                mRefreshLayout.finishLoading();
                statusHelper.showError();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                mRefreshLayout.finishLoading();
                statusHelper.showError();
            }
        });
    }
}
