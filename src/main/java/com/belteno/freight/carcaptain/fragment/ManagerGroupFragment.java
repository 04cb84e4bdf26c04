/*
 * Lists the drivers tied to the signed-in user's fleet, lets them remove a driver, and offers to
 * open the fleet business when the list request fails with code 20010. initView builds the list
 * and status views and loads page one. Code 20010 shows the custom layout, whose tv_add_bank
 * button leads through onClick and a confirm dialog to requestCreate, and a successful create
 * reloads page one. An item click asks for confirmation and then calls deleteCaptainRelation with
 * that row's cdId; a successful delete triggers autoRefresh. visListener is told onToggle(false)
 * whenever the 20010 branch runs.
 */
package com.belteno.freight.carcaptain.fragment;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.base.BaseFragment;
import app.adapter.CarGroupAdapter;
import app.callback.InputCallback;
import app.callback.ToggleCallback;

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

public class ManagerGroupFragment extends BaseFragment implements View.OnClickListener, InputCallback {
    @BindView(R.id.rlv_bank_card) //recyclerview
    public RecyclerView mRecyclerView;

    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout; //SmartRefreshLayout

    /**
     * Switches between the list, the empty, error and custom views; it is created in initView,
     * before any request can finish.
     */
    public StatusLayoutManager statusLayout;

    public EditText nameInput;

    public List<DataMap<String, Object>> captains;
    /**
     * Optional outside listener set through setVisListener; it is null-checked before each use.
     */
    public ToggleCallback visListener;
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
        // This view holds the tv_add_bank button, which goes to onClick below, and it is given to
        // the builder as the custom layout.
        View bankView = inflateLayout(R.layout.status_layout_bank_layout);

        bankView.findViewById(R.id.tv_add_bank).setOnClickListener(this); //开通车队长业务
        // The error view's refresh button and the custom bank view are both registered here,
        // alongside the default empty layout.
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(mRecyclerView);
        builder.setEmptyLayout(R.layout.status_layout_empty_layout);//空数据布局
        builder.setErrorLayout(R.layout.status_error_layout);//加载失败状态视图
        builder.setErrorClickViewID(R.id.img_status_refresh);//刷新按钮ID
        builder.setCustomLayout(bankView);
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
        // Passes false as the third argument, where AddGroupFragment passes true.
        adapter = new CarGroupAdapter(getActivity(), captains, false);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(captains, adapter);

        mRefreshLayout.setIsRefresh(true);
        loadCaptainList(mRefreshLayout.getStart());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new CarGroupAdapter.CarGroupClickListener() {
            @Override
            public void onItemClick(View itemView, final int pos) {
                new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定")
                        .setTitle1("删除后将无法代收该车辆运费，当前已确认代收运费的运单不受影响？").setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The row is looked up by pos when the dialog is confirmed, so it
                            // reads whatever captains holds at that index at that moment;
                            // cancelling sends nothing.
                            deleteCaptainRelation(captains.get(pos).getAllString("cdId"));
                        }
                    }
                }).show();
            }
        });

        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
                // Refresh clears the filter text before loading, so the reload sends an empty
                // driverName; load-more keeps the current filter.
                if (nameInput != null) {
                    nameInput.setText("");
                }
                loadPage(ManagerGroupFragment.this, pageNum);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int pageNum) {
                loadPage(ManagerGroupFragment.this, pageNum);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tv_add_bank is handled; clicks from any other view with this listener fall through
        // the switch and do nothing.
        switch (v.getId()) {
            case R.id.tv_add_bank:
                new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定")
                        .setTitle1("开通车队长业务？").setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The create request is sent only after the user confirms.
                            requestCreate();
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void bindInput(EditText editText) {
        // Storing the input first lets the immediate reload of the start page include its text as
        // the driverName filter.
        this.nameInput = editText;
        mRefreshLayout.setIsRefresh(true);
        loadCaptainList(mRefreshLayout.getStart());
    }

    public void setVisListener(ToggleCallback callback) {
        visListener = callback;
    }

    public final void loadCaptainList(int pageNum) {
        String URL = "https://www.logistics-app.example/user/v1/tmsCaptain/driverCaptainList";// 根据运营 / 车队长ID查询司机列表
        HttpParams params = new HttpParams();
        if (nameInput != null) {
            // This screen filters by driverName and identifies the user as userId, where
            // AddGroupFragment sends carCaptainName and driverId to the same path.
            params.put("driverName", ViewHelper.getViewText(nameInput), new boolean[0]);
        }
        params.put("userId", Constant.mPreManager.getUserId(), new boolean[0]);
        params.put("joinStatus", 1, new boolean[0]);
        params.put("rows", mRefreshLayout.getPageNum(), new boolean[0]);
        params.put("page", pageNum, new boolean[0]);

        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get(URL).params(params).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {

            @Override
            public void onError(String message) {
                // A transport error stops the indicator and shows the empty view instead of the
                // custom layout.
                super.onError(message);
                mRefreshLayout.finishLoading();
                statusLayout.showEmptyLayout();
            }

            // The refresh indicator is stopped before either branch runs. 20010 skips the base
            // class handling, notifies visListener if set, and shows the custom layout (bankView).
            @Override
            public void onFail(int code, String message) {
                mRefreshLayout.finishLoading();
                if (code == 20010) {
                    if (visListener != null) {
                        visListener.onToggle(false);
                    }
                    statusLayout.showCustomLayout();
                } else {
                    super.onFail(code, message);
                    statusLayout.showErrorLayout();
                }
            }

            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                // List updating and status switching for a successful page are left to
                // ReturnUtil.manageSuccess.
                ReturnUtil.manageSuccess(getActivity(), response, mRefreshLayout, statusLayout, captains);
            }
        });
    }

    /**
     * Posts the stored user id, name and mobile. Errors and failures get only the base class
     * handling, and success reloads the list from the start page.
     */
    public final void requestCreate() {
        String URL = "https://www.logistics-app.example/user/v1/tmsCaptain/createDriverCaptain";// 货源方开通车队长业务接口
        HttpParams params = new HttpParams();
        params.put("userId", Constant.mPreManager.getUserId(), new boolean[0]);
        params.put("userName", Constant.mPreManager.getUserName(), new boolean[0]);
        params.put("userMobile", Constant.mPreManager.getUserMobile(), new boolean[0]);

        OkGo.<QueryMsg<Object>>post(URL).params(params).execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String message) {
                // The flag is set before loading the start page, so the list is reloaded the same
                // way as in initView and bindInput.
                mRefreshLayout.setIsRefresh(true);
                loadPage(ManagerGroupFragment.this, mRefreshLayout.getStart());
            }
        });
    }

    /**
     * Posts a single cdId taken from a list row.
     */
    public final void deleteCaptainRelation(String cdId) {
        String URL = "https://www.logistics-app.example/user/v1/tmsCaptain/delRelation";// 车队和司机解除关系接口（车队长和司机之间）
        HttpParams params = new HttpParams();
        params.put("cdId", cdId, new boolean[0]);

        OkGo.<QueryMsg<Object>>post(URL).params(params).execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // After the base handling, the server message is also shown as a toast.
                showToast(message);
            }

            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String message) {
                showToast(message);
                // The success message is shown first, and then the list is reloaded through
                // autoRefresh, the same path that refresh() uses.
                mRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Static entry point used by the listeners and by requestCreate to reach loadCaptainList on
     * the given fragment.
     */
    public static void loadPage(ManagerGroupFragment managerGroupFragment, int pageNum) {
        managerGroupFragment.loadCaptainList(pageNum);
    }
}
