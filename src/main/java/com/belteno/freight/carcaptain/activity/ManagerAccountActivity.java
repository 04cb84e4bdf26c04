/*
 * Displays settlement accounts in a list driven by BankCardAdapter2. initData creates dataList,
 * the layout manager and the adapter. initEvents then registers the refresh listener and the
 * adapter's card callbacks, so it depends on the adapter already existing. The add-card callback
 * opens BecomCaptainActivity.
 */
package com.belteno.freight.carcaptain.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belteno.freight.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.base.BaseActivity;
import app.adapter.BankCardAdapter2;
import app.common.DataMap;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;

/**
 * 管理结算账户
 */
public class ManagerAccountActivity extends BaseActivity {

    @BindView(R.id.rcv_banklist)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout_plan)
    public MySmartRefreshLayout mRefreshLayout;

    public LinearLayoutManager layoutManager;
    public BankCardAdapter2 adapter;

    public List<DataMap<String, Object>> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_account;
    }


    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // dataList goes only to the adapter. Unlike the other list screens here, it is not
        // registered with the refresh layout through setData.
        adapter = new BankCardAdapter2(this, dataList);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int pageNum) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout, int pageNum) {

            }
        });
        // This uses the adapter created in initData; if initEvents runs first, this call throws a
        // NullPointerException.
        adapter.setOnItemClickListener(new BankCardAdapter2.BankCardListener() {
            @Override
            public void onAddCard() {
                BecomCaptainActivity.start(ManagerAccountActivity.this);
            }

            @Override
            public void onCardClick(DataMap<String, Object> info) {

            }

            @Override
            public void onCardLongClick(DataMap<String, Object> info) {

            }
        });
    }

}
