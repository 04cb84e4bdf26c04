/*
 * Shows the current user's comments as a paged list under one tab per entry of the comment string
 * array. initView builds the tabs, wires the refresh layout's refresh and load-more callbacks to
 * loadComments, and attaches an adapter that shares the comments list with the refresh layout. It
 * then requests the start page for tab 0. initEvents reloads from the start page whenever a tab is
 * selected. loadComments picks a list path by tab index and passes each response to ReturnUtil or
 * to the status helper. Tapping a row opens MyCommentDetailsActivity with mode 3 or 4.
 */
package com.belteno.freight.newactivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belteno.freight.R;
import com.belteno.freight.adapter.MyCommentAdapter;
import com.belteno.freight.bean.CommentBean;
import com.belteno.freight.uitl.ReturnUtil;

import decoration.DividerItemDecoration;
import com.google.gson.Gson;
import app.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.model.ListInfo;
import http.model.QueryMsg;

import java.util.ArrayList;
import java.util.List;

import app.net.http.LoadingCallback;
import app.ui.ViewHelper;

import view.MySmartRefreshLayout;

public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tb)
    public TabLayout tb;

    public LinearLayoutManager layoutManager;
    public MyCommentAdapter adapter;

    public String[] tabTitles;
    /**
     * The adapter and the refresh layout were both handed this instance, so it must be changed in
     * place; assigning a new list to the field would not reach either of them.
     */
    public List<CommentBean> comments=new ArrayList<>();

    /**
     * Index of the selected tab, read when each refresh or load-more fires and passed to
     * loadComments as its flag, so a value of 1 selects the other list path.
     */
    public int currentTab=0;
    @Override
    public void initView() {
        tabTitles = getResources().getStringArray(R.array.comment);
        // Adds one tab per title; createTabItem receives both the index and the whole title array
        // to build that tab's view.
        for (int i = 0; i < tabTitles.length; i++) {

            TabLayout.Tab tabAt = tb.newTab();
            tabAt.setCustomView(ViewHelper.createTabItem(this, i,tabTitles));
            tb.addTab(tabAt);
        }
        // Shows the no-data status over the list until the first response replaces it.
        showStatusView(StatusType.N0_data,mRecyclerView);

        // Refresh and load-more both call loadComments with the page the layout supplies, reading
        // currentTab at call time so paging stays on the selected tab.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                loadComments(currentTab,page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                loadComments(currentTab,page);
            }
        });
        layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                1, 5, getResources().getColor(R.color.color_div)));

        adapter = new MyCommentAdapter(this, comments);
        adapter.setOnItemClickListener(new MyCommentAdapter.CommentItemClickListener() {
            @Override
            public void onItemClick(int position, int flag) {
                Bundle bundle = new Bundle();
               // Flag 1 opens details in mode 3, which fetches the rating by id; any other flag
               // opens mode 4 and passes the whole bean as JSON so the detail screen fills itself
               // without a request.
               if (flag==1){
                   bundle.putInt("type",3);
               }else {
                   bundle.putInt("type",4);
                   bundle.putString("commentBean",new Gson().toJson(comments.get(position)));
               }
                bundle.putInt("AppraisalDriverId",comments.get(position).getAppraisalDriverId());
                openActivityWithBundle(MyCommentDetailsActivity.class,bundle);
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Hands the shared list and adapter to the refresh layout before the first load so it can
        // update them when results arrive.
        mRefreshLayout.setData(comments,adapter);
        // Marks the first request as a refresh and asks for the layout's start page.
        mRefreshLayout.setIsRefresh(true);
        loadComments(currentTab,mRefreshLayout.getStart());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On a tab switch the index is stored, the next load is marked as a refresh and
                // the list restarts from the start page.
                currentTab=tab.getPosition();
                mRefreshLayout.setIsRefresh(true);
                loadComments(currentTab,mRefreshLayout.getStart());
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * The flag chooses the list path: 1 uses the second path, any other value the first. The query
     * carries the page, the user id from the preference manager and the layout's page size as
     * rows.
     */
    public final void loadComments(final int flag,int page) {
        String url = "order/api/v1/tmsGroupAppraisal/list";
        if (flag==1){
            url= "order/api/v1/tmsDriverAppraisal/list";
        }
        com.lzy.okgo.OkGo.<QueryMsg<ListInfo<CommentBean>>>get("http://www.cargo-service.example/"+url)
                .params("flag",1, new boolean[0])
                .params("page",page, new boolean[0])
                .params("createUserId", http.utils.Constant.mPreManager.getUserId(), new boolean[0])
                .params("rows",mRefreshLayout.getPageNum(), new boolean[0])
                .execute(new LoadingCallback<QueryMsg<ListInfo<CommentBean>>>(this,true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<CommentBean>>> response, String msg) {
                        // Uses the captured flag rather than currentTab, so rows are typed for the
                        // tab that made the request even if the user switched tabs while it was in
                        // flight.
                        adapter.setListType(flag);
                        ReturnUtil.manageSuccess3(MyCommentActivity.this, response,mRefreshLayout,statusHelper,comments);
                    }
                    @Override
                    public void onEmptySuccess(Response<QueryMsg<ListInfo<CommentBean>>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                        // Each non-success path calls finishLoading so the refresh indicator
                        // stops. Empty results and errors show the empty layout, and failures show
                        // the error layout.
                        statusHelper.showEmptyLayout();
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mRefreshLayout.finishLoading();
                        statusHelper.showEmptyLayout();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        mRefreshLayout.finishLoading();
                        statusHelper.showErrorLayout();
                    }
                });
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }
}
