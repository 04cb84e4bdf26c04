/*
 * Lets a driver search for fleet captains by name and apply to join one. initListeners builds the
 * status layout, the list and CaptainAdapter, and registers dataList with the refresh layout.
 * initExtras attaches a listener to that adapter, so it needs initListeners to have run first. A
 * keyboard search resets paging and calls loadSearchPage, and refresh or load-more call it with
 * the layout's page number. A confirmed row tap passes that row's carCaptainId to
 * submitJoinRequest. On success, a dialog offers to open the application records or closes this
 * screen.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.uitl.ReturnUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.base.ToolbarBaseActivity;
import app.adapter.CaptainAdapter;
import app.net.http.JsonCallback;
import app.ui.ViewHelper;
import app.common.DataMap;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;
import view.SearchEditext;
import view.dialog.DisplayedDialog;

//申请加入车队
public class JoinGroupActivity extends ToolbarBaseActivity {
    @BindView(R.id.et_search)
    public SearchEditext searchEditext;
    @BindView(R.id.rcv_banklist)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout_plan)
    public MySmartRefreshLayout mRefreshLayout;

    public LinearLayoutManager layoutManager;
    /**
     * Holds the list of captains returned by the search; row taps are delivered through its
     * CaptainClickListener.
     */
    public CaptainAdapter adapter; //车队列表适配器
    public List<DataMap<String, Object>> dataList;
    public StatusLayoutManager statusManager;


    ///////////////////////////////////////////////////////////////////////////
    // 申请加入车队
    ///////////////////////////////////////////////////////////////////////////

    public final void submitJoinRequest(int position) {
        HttpParams params = new HttpParams();
        params.put("driverId", Constant.mPreManager.getUserId());
        params.put("carCaptainId", position);
        OkGo.<QueryMsg<Object>>post("https://www.logistics.example/user/v1/tmsCaptain/applyAddCaptain")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);

                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String info) {
                        new DisplayedDialog(JoinGroupActivity.this)
                                .setNegativeButton("取消")
                                .setPositiveButton("查看")
                                .setTitle1("申请加入成功，可在申请记录中查看审核状态")
                                .setOnListener(new DisplayedDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if(confirm){
                                            ApplyRecordActivity.start(JoinGroupActivity.this);
                                        }else{
                                            finish();
                                        }
                                    }
                                }).show();
                    }
                });
    }

    @OnClick({R.id.csv_team_data})
    public void onBClick(View view) {
        switch (view.getId()) {
            // The switch has one case because csv_team_data is the only id bound to this handler.
            case R.id.csv_team_data://申请记录
                ApplyRecordActivity.start(this);
                break;
        }
    }


    public final void loadSearchPage(int page) {
        HttpParams params = new HttpParams();
        // An empty search box ends the call before any request is sent. A toast asks for the
        // captain's name, and finishRefresh stops the spinner of any pull that started this call,
        // so refreshing without text does nothing.
        if (ViewHelper.getViewText(searchEditext.getEtSearch()).isEmpty()) {
            showToast("请输入车队长姓名");
            mRefreshLayout.finishRefresh();
            return;
        }
        params.put("search", ViewHelper.getViewText(searchEditext.getEtSearch()));
        // rows is the page size taken from the refresh layout, and page is the requested page.
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("page", page);
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("https://www.logistics.example/user/v1/tmsCaptain/findCarCaptainList")
                .params(params)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onError(String errorMsg) {
                        // A transport error shows the empty layout.
                        mRefreshLayout.finishRefresh();
                        statusManager.showEmptyLayout();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // A server failure shows the error layout, whose refresh view is
                        // registered in initListeners.
                        mRefreshLayout.finishRefresh();
                        statusManager.showErrorLayout();
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String info) {
                        // ReturnUtil.manageSuccess fills dataList and updates the refresh and
                        // status views for this page.
                        ReturnUtil.manageSuccess(JoinGroupActivity.this, response, mRefreshLayout, statusManager, dataList);
                    }

                });
    }

    /**
     * Nothing is set up here; the list and status layout are built in initListeners.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The status layout wraps the RecyclerView, so the empty and error views replace the list
        // area only.
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(mRecyclerView);
        builder.setEmptyLayout(R.layout.status_layout_empty_layout);
        builder.setErrorLayout(R.layout.status_error_layout);
        builder.setErrorClickViewID(R.id.img_status_refresh);
        builder.setDefaultLayoutsBackgroundColor(Color.WHITE);
        builder.setOnStatusChildClickListener(this);
        statusManager = builder.build();
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CaptainAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(dataList, adapter);
    }

    @Override
    public boolean isToolbarVisible() {
        // Returning false hides the toolbar from ToolbarBaseActivity for this screen.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initExtras() {
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int pageNum) {
                loadSearchPage(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
                loadSearchPage(pageNum);
            }
        });
        searchEditext.setOnKeyBoardClickListener(new SearchEditext.OnKeyBoardClickListener() {
            @Override
            public void onSearchClick(String s) {
                // A new query is flagged as a refresh from getStart(), so paging starts over
                // rather than continuing from the previous search.
                mRefreshLayout.setIsRefresh(true);
                loadSearchPage(mRefreshLayout.getStart());
            }
        });
        adapter.setOnItemClickListener(new CaptainAdapter.CaptainClickListener() {
            @Override
            public void onItemClick(View v, final int pos) {
                new DisplayedDialog(JoinGroupActivity.this)
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setTitle1("确定要申请加入车队吗？")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Only the confirm button sends a request; dismissing the dialog
                                // does nothing.
                                if (confirm) submitJoinRequest(dataList.get(pos).getInteger("carCaptainId"));
                            }
                        }).show();
            }
        });
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, JoinGroupActivity.class));
    }

}
