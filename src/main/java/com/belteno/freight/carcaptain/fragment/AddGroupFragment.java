/*
 * Shows a paged, name-filterable list of the fleets the signed-in driver has joined. initView
 * builds the status overlay and the list, hands one shared captains list to the adapter and the
 * refresh layout, and loads the first page. initListeners routes pull-to-refresh and load-more
 * through loadPage into loadCaptainList. bindInput attaches an outside EditText whose text becomes
 * the carCaptainName filter on every later request. Successful responses go to
 * ReturnUtil.manageSuccess together with that same list, refresh layout and status layout, so all
 * of them must exist before the first load.
 */
package com.belteno.freight.carcaptain.fragment;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseFragment;
import app.adapter.CarGroupAdapter;
import app.callback.InputCallback;

import butterknife.BindView;

import com.belteno.freight.R;
import com.belteno.freight.uitl.ReturnUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.common.DataMap;

import decoration.DividerItemDecoration;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import app.net.http.JsonCallback;

import app.ui.ViewHelper;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

public class AddGroupFragment extends BaseFragment implements InputCallback {
    @BindView(R.id.rlv_bank_card) //recyclerview
    public RecyclerView mRecyclerView;

    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout; //SmartRefreshLayout

    /**
     * Swaps the list for the empty or error view; it is built in initView, so every network
     * callback below relies on initView having run first.
     */
    public StatusLayoutManager statusLayout; //加载状态提示视图

    /**
     * Stays null until bindInput; while it is null, loadCaptainList sends no name filter.
     */
    public EditText nameInput;

    /**
     * One list instance shared by the adapter, the refresh layout and ReturnUtil.manageSuccess;
     * assigning a new list here would leave the others showing the old one.
     */
    public List<DataMap<String, Object>> captains;
    public CarGroupAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_captain;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // The empty-state view has its reminder text made visible and filled in here, before it is
        // handed to the builder below.
        View bankView = inflateLayout(R.layout.status_layout_empty_layout);
        bankView.findViewById(R.id.tv_reminder).setVisibility(View.VISIBLE);
        ((TextView) bankView.findViewById(R.id.tv_reminder)).setText("暂无我加入的车队");

        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(mRecyclerView);
        builder.setEmptyLayout(R.layout.status_layout_empty_layout);//空数据布局
        builder.setErrorLayout(R.layout.status_error_layout);//加载失败状态视图
        builder.setErrorClickViewID(R.id.img_status_refresh);//刷新按钮ID
        builder.setEmptyLayout(bankView);
        // -1 as an Android color int is 0xFFFFFFFF, which is opaque white.
        builder.setDefaultLayoutsBackgroundColor(-1);
        builder.setOnStatusChildClickListener(this);
        statusLayout = builder.build();

        ViewGroup.LayoutParams mLayoutParams = mRecyclerView.getLayoutParams();  //内容视图大小
        mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(mLayoutParams);

        captains = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1,
                6, getContext().getResources().getColor(R.color.common_line_color)));//添加分割线
        // Passes true as the third argument, where ManagerGroupFragment passes false for the same
        // adapter.
        adapter = new CarGroupAdapter(getActivity(), captains, true);
        mRecyclerView.setAdapter(adapter);
        // The refresh layout gets the same list and adapter the RecyclerView shows, so paging
        // works on the displayed data.
        mRefreshLayout.setData(captains, adapter);

        // The refresh flag is set before the start page is requested; bindInput uses the same
        // pairing for the same kind of reload.
        mRefreshLayout.setIsRefresh(true);
        loadCaptainList(mRefreshLayout.getStart());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new CarGroupAdapter.CarGroupClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定")
                        .setTitle1("删除后将无法代收该车辆运费，当前已确认代收运费的运单不受影响？").setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                    }
                }).show();
            }
        });

        // Refresh clears the filter text before calling loadPage, so the reload reads an empty
        // name. Load-more leaves the text alone, so later pages keep the current filter.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
                if (nameInput != null) {
                    nameInput.setText("");
                }
                loadPage(AddGroupFragment.this, pageNum);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int pageNum) {
                loadPage(AddGroupFragment.this, pageNum);
            }
        });
    }

    @Override
    public void refresh() {
        // Starts a refresh through the refresh layout instead of calling loadCaptainList directly.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void bindInput(EditText editText) {
        // Storing the field first means the immediate reload below, and every later page, includes
        // this input's text as the filter.
        this.nameInput = editText;

        mRefreshLayout.setIsRefresh(true);
        loadCaptainList(mRefreshLayout.getStart());
    }

    public final void loadCaptainList(int pageNum) {
        // Builds one GET query from the optional name filter, the stored user id as driverId,
        // joinStatus 1, the page size from getPageNum as rows, and the requested pageNum as page.
        String URL = "https://www.logistics-app.example/user/v1/tmsCaptain/driverCaptainList";// 司机已加入的车队信息查询
        HttpParams params = new HttpParams();
        if (nameInput != null) {
            params.put("carCaptainName", ViewHelper.getViewText(nameInput), new boolean[0]);
        }
        params.put("driverId", Constant.mPreManager.getUserId(), new boolean[0]);
        params.put("joinStatus", 1, new boolean[0]);
        params.put("rows", mRefreshLayout.getPageNum(), new boolean[0]);
        params.put("page", pageNum, new boolean[0]);

        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get(URL).params(params).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {

            // A transport error stops the loading indicator and shows the empty view, not the
            // error view that onFail uses for most codes.
            @Override
            public void onError(String message) {
                super.onError(message);
                mRefreshLayout.finishLoading();
                statusLayout.showEmptyLayout();
            }

            @Override
            public void onFail(int code, String message) {
                // The refresh indicator is stopped before either branch runs. Code 20010 goes
                // straight to the empty view and bypasses the base class's failure handling. Every
                // other code gets that handling plus the error view.
                mRefreshLayout.finishLoading();
                if (code == 20010) {
                    statusLayout.showEmptyLayout();
                } else {
                    super.onFail(code, message);
                    statusLayout.showErrorLayout();
                }
            }

            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                // All list updating and status switching for a successful page is left to
                // ReturnUtil.manageSuccess.
                ReturnUtil.manageSuccess(getActivity(), response, mRefreshLayout, statusLayout, captains);
            }
        });
    }

    /**
     * Static entry point that the listener callbacks use to reach loadCaptainList on the given
     * fragment.
     */
    public static void loadPage(AddGroupFragment addGroupFragment, int pageNum) {
        addGroupFragment.loadCaptainList(pageNum);
    }
}
