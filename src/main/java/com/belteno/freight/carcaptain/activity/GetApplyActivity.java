/*
 * Shows the driver requests to join this captain's fleet and lets the captain accept or reject
 * each one. initData builds the status layout, the list and its adapter, and hands dataList and
 * the adapter to the refresh layout. The callbacks in loadApplyPage use statusManager and
 * dataList, so initData must have run before any load finishes. initView asks for the first page,
 * and initEvents sends pull-to-refresh and load-more to the same loader. A row tap opens a dialog
 * whose answer goes to agreeApply. A successful decision triggers autoRefresh, which reloads the
 * list.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belteno.freight.R;
import com.belteno.freight.uitl.ReturnUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.base.BaseActivity;
import app.adapter.ApplyAdapter;
import app.common.DataMap;
import app.net.http.JsonCallback;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import decoration.DividerItemDecoration;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

//申请加入
public class GetApplyActivity extends BaseActivity {
    @BindView(R.id.rlv_bank_card)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;
    public ApplyAdapter adapter;
    /**
     * The same list instance backs the adapter, is registered with the refresh layout and is
     * passed to ReturnUtil.manageSuccess. Row taps therefore read the tapped entry from it by
     * adapter position.
     */
    public List<DataMap<String, Object>> dataList;
    public StatusLayoutManager statusManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_get;
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GetApplyActivity.class));
    }

    @Override
    public void initView() {
        // Marking the load as a refresh and starting from getStart() makes the first request fetch
        // the starting page instead of a following one.
        mRefreshLayout.setIsRefresh(true);
        loadApplyPage(mRefreshLayout.getStart());
    }


    @Override
    public boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void initData() {
        View emptyView = inflateLayout(R.layout.status_layout_bank_layout);
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(mRecyclerView);
        builder.setEmptyLayout(R.layout.status_layout_empty_layout);
        builder.setErrorLayout(R.layout.status_error_layout);
        builder.setErrorClickViewID(R.id.img_status_refresh);
        // The inflated emptyView is passed to setEmptyLayout after the resource id was, so both
        // calls configure the same empty state.
        builder.setEmptyLayout(emptyView);
        builder.setDefaultLayoutsBackgroundColor(Color.WHITE);
        builder.setOnStatusChildClickListener(this);
        statusManager = builder.build();
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(layoutParams);
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(this,
                        1, 6, getResources().getColor(R.color.common_line_color)));
        adapter = new ApplyAdapter(this, dataList, false);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(dataList, adapter);
    }

    public final void loadApplyPage(int page) {
        // rows is the page size from the refresh layout and page is the requested page. joinStatus
        // is sent as 0 here, while agreeApply sends 1 or -1 for the same field.
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("https://www.logistics.example/user/v1/tmsCaptain/driverCaptainList")
                .params("userId", Constant.mPreManager.getUserId())
                .params("joinStatus", 0)
                .params("rows", mRefreshLayout.getPageNum())
                .params("page", page)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    // A transport error stops the refresh animation and shows the empty layout,
                    // not the error layout, so no retry view appears.
                    @Override
                    public void onError(String errorMsg) {
                        mRefreshLayout.finishRefresh();
                        statusManager.showEmptyLayout();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        mRefreshLayout.finishLoading();
                        // Error code 20010 is shown as the empty layout and skips the base
                        // handler. Any other code goes through super.onFail and then shows the
                        // error layout, whose refresh view was registered in initData.
                        if (errorCode == 20010) {
                            statusManager.showEmptyLayout();
                        } else {
                            super.onFail(errorCode, errorMsg);
                            statusManager.showErrorLayout();
                        }
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String info) {
                        // Merging the page into dataList and updating the refresh and status views
                        // is left entirely to ReturnUtil.manageSuccess.
                        ReturnUtil.manageSuccess(GetApplyActivity.this, response, mRefreshLayout, statusManager, dataList);
                    }
                });
    }


    @Override
    public void initEvents() {
        super.initEvents();
        // Refresh and load-more differ only in the page number the refresh layout supplies.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int pageNum) {
                loadApplyPage(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
                loadApplyPage(pageNum);
            }
        });
        adapter.setOnItemClickListener(new ApplyAdapter.ApplyClickListener() {
            @Override
            public void onItemClick(View v, final int positon) {
                // positon is final so that the dialog callback can read the tapped row's cdId when
                // the button is pressed.
                new DisplayedDialog(GetApplyActivity.this)
                        .setNegativeButton("拒绝加入")
                        .setPositiveButton("同意加入")
                        .setTitle1("是否同意驾驶员加入车队")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The positive button sends agree as true and the negative
                                    // button sends it as false, using the same cdId in both cases.
                                    agreeApply(dataList.get(positon).getAllString("cdId"), true);
                                } else {
                                    agreeApply(dataList.get(positon).getAllString("cdId"), false);
                                }
                            }
                        }).show();
            }
        });
    }

    public final void agreeApply(String cdId, boolean agree) {
        HttpParams params = new HttpParams();
        params.put("cdId", cdId);
        // For example, agree true posts joinStatus 1 and agree false posts -1.
        params.put("joinStatus", agree == true ? 1 : -1);

        OkGo.<QueryMsg<Object>>post("https://www.logistics.example/user/v1/tmsCaptain/agreeApply")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        // The base handler runs first, then the server's message is shown as a
                        // toast.
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String info) {
                        showToast(info);
                        // autoRefresh fires the onRefresh listener registered in initEvents, which
                        // reloads the list so that it reflects the decision.
                        mRefreshLayout.autoRefresh();
                    }
                });
    }
}
