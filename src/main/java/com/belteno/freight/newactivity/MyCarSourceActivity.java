/*
 * Shows the current user's car source listings in two tabs and lets the user take a listing
 * offline, bring it back online, or delete it. Each tab carries an int tag (0 or 1). Requests and
 * prompts read the selected tab's tag to choose between the online and offline status.
 * fetchSources sends that status with the user id and paging values; each response is handed to
 * ReturnUtil.manageSuccess together with dataList, the one list that the adapter and the refresh
 * layout also share. Tab changes, onResume and the refresh listener call fetchSources directly,
 * while the EventBus handler and a successful status update call autoRefresh on the refresh layout
 * instead.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belteno.freight.R;
import com.belteno.freight.adapter.MyCarSourceAdapter;
import com.belteno.freight.bean.SelectBean;
import com.belteno.freight.uitl.ReturnUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.common.DataMap;
import app.common.MessageEvent;

import app.base.ToolbarBaseActivity;
import app.net.http.JsonCallback;
import app.ui.AssetReader;
import app.ui.DateFormatter;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import decoration.DividerItemDecoration;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

import widget.CommonToolbar;

public class MyCarSourceActivity extends ToolbarBaseActivity {

    @BindView(R.id.ctr)
    public CommonToolbar ctr;
    @BindView(R.id.tl_tablayout)
    public TabLayout tabLayout;
    @BindView(R.id.fl_srl)
    public FrameLayout mFrameLayout;
    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    public MySmartRefreshLayout mRefreshLayout;

    /**
     * Rows of the current list. The same instance is given to the adapter, to
     * mRefreshLayout.setData and to ReturnUtil.manageSuccess on every response, so replacing it
     * with a new list would break that sharing.
     */
    public List<DataMap<String, Object>> dataList = new ArrayList<>();
    public MyCarSourceAdapter adapter;
    /**
     * Filled once, from the asset cartype.json, in initRecyclerView.
     */
    public ArrayList<SelectBean> carTypes = new ArrayList<>();

    /**
     * Runs on the main thread for each posted MessageEvent; only type 400 causes a reload, and it
     * does so through autoRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getType() == 400) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Reads a JSON array from the asset at path and maps each element to a SelectBean with Gson.
     * Any exception is only printed. A bad file therefore gives an empty list, and a failure part
     * way through returns the beans parsed before it. An element that is not an object yields null
     * from optJSONObject; calling toString on it throws and ends the loop the same way.
     */
    public ArrayList<SelectBean> readSelectBeans(String path) {
        AssetReader reader = new AssetReader();
        String read = reader.readAssetFile(this, path);
        JSONArray jsonArray = null;
        ArrayList<SelectBean> list = new ArrayList<>();
        try {
            jsonArray = new JSONArray(read);

            Gson jsonMapper = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                list.add(jsonMapper.fromJson(jsonObject.toString(), SelectBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Requests one page of sources for the selected tab: page becomes the page parameter and
     * mRefreshLayout.getPageNum() the rows parameter. On error or failure the callback finishes
     * the refresh itself, showing the error layout for an error and the empty layout for a
     * failure. A success is passed to ReturnUtil.manageSuccess with the layout, statusHelper and
     * dataList.
     */
    public final void fetchSources(int page) {
        HttpParams httpParams = new HttpParams();
        // The tab tagged 0 lists online sources (status 1), the other one offline sources (status -1)
        if ((int) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag() == 0) {
            httpParams.put("sourceStatus", 1);
        } else {
            httpParams.put("sourceStatus", -1);
        }
        // Only sources whose creator id equals the stored user id are requested.
        httpParams.put("createUserId", Constant.mPreManager.getUserId());
        httpParams.put("page", page);
        httpParams.put("rows", mRefreshLayout.getPageNum());

        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://www.cargo-service.example/order/v1/tmsCarSource/list")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {


                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> resp, String tag) {
                        ReturnUtil.manageSuccess(MyCarSourceActivity.this, resp, mRefreshLayout, statusHelper, dataList);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mRefreshLayout.finishRefresh();
                        statusHelper.showErrorLayout();
                    }

                    @Override
                    public void onFail(int status, String desc) {
                        super.onFail(status, desc);
                        mRefreshLayout.finishRefresh();
                        statusHelper.showEmptyLayout();
                    }
                });

    }

    @Override
    public void initViews() {
        // Tabs are added in this order, so the one tagged 0 is first and starts selected. That
        // makes the sourceStatus 1 branch of fetchSources the default on first load.
        addTab("发布中", 0);
        addTab("已下线", 1);

        ctr.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's right button starts PuclicCarSourceActivity.
                PuclicCarSourceActivity.start(MyCarSourceActivity.this);
            }
        });
        initRecyclerView();
    }

    @Override
    public void onResume() {
        // setIsRefresh(true) marks the request as a refresh before loading the page numbered
        // mRefreshLayout.getStart(), so each resume reloads the list from that page.
        super.onResume();
        mRefreshLayout.setIsRefresh(true);
        fetchSources(mRefreshLayout.getStart());
    }

    @Override
    public void initExtras() {
        // Switching tabs reloads from the start page, because the sourceStatus filter in
        // fetchSources changes with the selected tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mRefreshLayout.setIsRefresh(true);
                loadPage(MyCarSourceActivity.this, mRefreshLayout.getStart());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Load-more is disabled and its callback is left empty, so only the refresh path requests
        // data.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int start) {
                loadPage(MyCarSourceActivity.this, start);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int start) {

            }
        });
        // Uses adapter, so initRecyclerView must already have run; otherwise adapter is still
        // null.
        adapter.setOnItemClickListener(new MyCarSourceAdapter.CarSourceItemListener() {

            @Override
            public void onButtonClick(DataMap<String, Object> map) {
                String tip;
                // The prompt text depends on the tab: the tab tagged 0 gets the first prompt and
                // the other tab gets the second.
                if ((int) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag() == 0) {
                    tip = "您确定下线该车辆吗？";
                } else {
                    tip = "您确定上线该车辆吗？";
                }
                new DisplayedDialog(MyCarSourceActivity.this).setNegativeButton("取消")
                        .setPositiveButton("确定").setTitle1(tip).setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The tab is read again when the dialog closes, not captured when it
                            // opened. Confirming sends -1 from the tab tagged 0 and 1 from the
                            // other, the same sourceStatus values that fetchSources filters each
                            // tab by.
                            if ((int) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag() == 0) {
                                //下线
                                updateSourceStatus(MyCarSourceActivity.this, map.getInteger("sourcecId"), -1);
                            } else {
                                //上线
                                updateSourceStatus(MyCarSourceActivity.this, map.getInteger("sourcecId"), 1);
                            }
                        }
                    }
                }).show();
            }

            @Override
            public void onDeleteClick(DataMap<String, Object> map) {
                // Deletion goes through the same update call with status -2, a value that neither
                // tab's query asks for.
                new DisplayedDialog(MyCarSourceActivity.this).setNegativeButton("取消")
                        .setPositiveButton("确定").setTitle1("您确定删除该车辆吗？").setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            //删除
                            updateSourceStatus(MyCarSourceActivity.this, map.getInteger("sourcecId"), -2);
                        }
                    }
                }).show();
            }
        });
    }

    public final void initRecyclerView() {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // Sizes the list to the display height minus the tab bar's bottom edge; for example, a
        // 1920 px display with tabs ending at 300 px gives 1620 px.
        layoutParams.height = getWindowManager().getDefaultDisplay().getHeight() - tabLayout.getBottom();

        showStatusView(StatusType.N0_data, mRecyclerView);

        carTypes.addAll(readSelectBeans("cartype.json"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 6,
                getResources().getColor(R.color.color_div)));
        adapter = new MyCarSourceAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        // Gives the refresh layout the same list and adapter, so it works on exactly the rows the
        // adapter shows.
        mRefreshLayout.setData(dataList, adapter);

    }

    /**
     * Posts a status change for one source id. Only status 1 also sends updateTime, taken from
     * DateFormatter.now(). On success the list is reloaded through autoRefresh; on an error or
     * failure the message is shown as a toast.
     */
    public final void updateStatus(int id, int status) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("sourcecId", id);
        httpParams.put("sourceStatus", status);
        if (status == 1) {
            httpParams.put("updateTime", DateFormatter.now());

        }

        OkGo.<QueryMsg<Object>>post("http://www.cargo-service.example/order/v1/tmsCarSource/update")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {

                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> resp, String tag) {
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        super.onFail(status, msg);
                        showToast(msg);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_carsource;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }


    /**
     * A static forwarder, like getDataList and updateSourceStatus below; the anonymous listeners
     * use them to reach instance members of the given activity.
     */
    public static void loadPage(MyCarSourceActivity activity, int start) {
        activity.fetchSources(start);
    }

    public static List<DataMap<String, Object>> getDataList(MyCarSourceActivity activity) {
        return activity.dataList;
    }

    public static void updateSourceStatus(MyCarSourceActivity activity, int id, int status) {
        activity.updateStatus(id, status);
    }

    /**
     * Starts this screen from any activity, without extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MyCarSourceActivity.class));
    }

    /**
     * Builds a tab from the tabitem_latout layout, with text as its title and status as its tag.
     * Elsewhere the tag is read back with an int cast, so every tab must be given one.
     */
    public void addTab(String text, int status) {
        TabLayout.Tab tab = tabLayout.newTab();
        View v = getLayoutInflater().inflate(R.layout.tabitem_latout, null);
        TextView title = v.findViewById(R.id.tv_title_tab);
        title.setText(text);
        tab.setTag(status);
        tab.setCustomView(v);
        tabLayout.addTab(tab);
    }

}
