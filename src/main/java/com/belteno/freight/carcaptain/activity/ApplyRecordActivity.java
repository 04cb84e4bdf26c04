/*
 * Shows the driver's applications to join car captains as a paged list with pull-to-refresh and
 * load-more, and lets the driver resend an application whose joinStatus is -1. initData builds the
 * status layout, the list and its adapter. initView requests the start page. initEvents connects
 * refresh and load-more to loadCaptainList, and item taps to the resend dialog. A successful
 * response goes to ReturnUtil.manageSuccess with the shared list and layouts, and a successful
 * joinCaptain triggers an automatic refresh so the list reloads.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belteno.freight.R;
import com.belteno.freight.uitl.ReturnUtil;

import app.adapter.ApplyRecordAdapter;
import app.base.BaseActivity;
import app.net.http.JsonCallback;

import app.common.DataMap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import decoration.DividerItemDecoration;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

/**
 * 申请记录
 */
public class ApplyRecordActivity extends BaseActivity {


    /**
     * Both views are filled in by ApplyRecordActivity_ViewBinding, which looks them up by resource
     * ID.
     */
    @BindView(R.id.rlv_bank_card)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;
    public StatusLayoutManager statusLayout;
    /**
     * One list instance is passed to the adapter, the refresh layout and each manageSuccess call.
     * Assigning a new list to this field would leave those holders with the old one.
     */
    public List<DataMap<String, Object>> dataList;
    public ApplyRecordAdapter adapter;

    /**
     * Starts the screen with no extras. The requests later read only the stored user ID.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ApplyRecordActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initView() {
        // Sets the refresh flag on the layout, then requests the page the layout reports as its
        // start.
        mRefreshLayout.setIsRefresh(true);
        // The response callback uses statusLayout and dataList from initData, so both must exist
        // by the time the callback runs.
        loadCaptainList(mRefreshLayout.getStart());
    }

    @Override
    public void initData() {
        // The view inflated here is installed below as the loading layout, not as the error
        // layout.
        View errorlayout = inflateLayout(R.layout.status_layout_bank_layout);
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(mRecyclerView);
        builder.setEmptyLayout(R.layout.status_layout_empty_layout);
        builder.setErrorLayout(R.layout.status_error_layout);
        // Taps on this view go to the status child click listener set just below, which is this
        // activity.
        builder.setErrorClickViewID(R.id.img_status_refresh);//刷新的ID
        builder.setLoadingLayout(errorlayout);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, used as the background of the status
        // layouts.
        builder.setDefaultLayoutsBackgroundColor(-1);
        builder.setOnStatusChildClickListener(this);
        statusLayout = builder.build();

        //RecyclerView布局改变
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the list fills its parent in both
        // directions.
        layoutParams.height = -1;
        layoutParams.width = -1;
        mRecyclerView.setLayoutParams(layoutParams);
        dataList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 6, getResources().getColor(R.color.common_line_color)));
        // The adapter is created here, and initEvents then sets its click listener. initData must
        // therefore run before initEvents, or that call throws NullPointerException.
        adapter = new ApplyRecordAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(dataList, adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Refresh and load-more both call loadCaptainList with a page number supplied by the
        // refresh layout. This activity keeps no page counter of its own.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int currentPage) {
                loadCaptainList(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout, int currentPage) {
                loadCaptainList(currentPage);
            }
        });
        adapter.setOnItemClickListener(new ApplyRecordAdapter.ApplyRecordClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Reads the tapped row's status at click time. A value of -1 opens the resend
                // confirmation, and any other value shows a toast asking the driver to wait for
                // the captain's review.
                int joinStatus = dataList.get(position).getInteger("joinStatus");
                if (joinStatus == -1) {
                    new DisplayedDialog(ApplyRecordActivity.this)
                            .setNegativeButton("取消")
                            .setPositiveButton("确定")
                            .setTitle1("是否要再次发送加入申请")
                            .setOnListener(new DisplayedDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean isPositiveButton) {
                                    // Only the positive button sends the application, using the
                                    // carCaptainId of the row at the captured position.
                                    if (isPositiveButton) joinCaptain(dataList.get(position).getInteger("carCaptainId"));
                                }
                            }).show();
                } else {
                    showToast("请等待车队长审核");
                }
            }
        });
    }

    public final void joinCaptain(int carCaptainId) {
        // Posts the stored driver ID and the chosen captain ID as form parameters.
        final PostRequest<QueryMsg<Object>> request = OkGo.post("https://www.freight-service.example/user/v1/tmsCaptain/applyAddCaptain");
        HttpParams params = new HttpParams();
        params.put("driverId", Constant.mPreManager.getUserId(), new boolean[0]);//司机ID
        params.put("carCaptainId", carCaptainId, new boolean[0]);
        request.params(params);
        request.execute(new JsonCallback<QueryMsg<Object>>(ApplyRecordActivity.this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String message) {
                // SmartRefreshLayout's autoRefresh drives the refresh listener registered in
                // initEvents, which calls loadCaptainList so the row reloads with its new status.
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    /**
     * Fetches one page. "rows" is the page size the refresh layout reports, and "page" is the
     * requested page number.
     */
    public final void loadCaptainList(int page) {
        final GetRequest<QueryMsg<ListInfo<DataMap<String, Object>>>> request = OkGo.get("https://www.freight-service.example/user/v1/tmsCaptain/driverCaptainList");
        request.params("driverId", Constant.mPreManager.getUserId(), new boolean[0])
                .params("rows", mRefreshLayout.getPageNum(), new boolean[0])
                .params("page", page, new boolean[0])
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(ApplyRecordActivity.this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                // All success handling is delegated to ReturnUtil.manageSuccess, which receives
                // the refresh layout, the status layout and the shared list.
                ReturnUtil.manageSuccess(ApplyRecordActivity.this, response, mRefreshLayout, statusLayout, dataList);
            }

            @Override
            public void onError(String message) {
                // Both failure paths end the layout's loading state before switching the status
                // view.
                mRefreshLayout.finishLoading();
                statusLayout.showErrorLayout();
            }

            @Override
            public void onFail(int code, String message) {
                mRefreshLayout.finishLoading();
                // Code 20010 shows the error layout with its refresh button. Any other code first
                // goes through the superclass handler and then shows the empty layout; for
                // example, 500 ends on the empty layout.
                if (code == 20010) {
                    statusLayout.showErrorLayout();
                } else {
                    super.onFail(code, message);
                    statusLayout.showEmptyLayout();
                }
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_record;
    }
}
