/*
 * Lists the captain's idle drivers. The screen fetches the captain's statistics and reads the
 * freeUserCaptainDriverList entry, which is parsed from a JSON string into a list of maps. A
 * StatusLayoutManager over the RecyclerView switches between the loading, empty, error and list
 * states. initView starts the request, while the list, adapter and status manager that the
 * callbacks use are created in initData, so initData must have run before a response comes back.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.belteno.freight.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import app.base.BaseActivity;
import app.adapter.DriverAdapter;

import app.common.DataMap;

import decoration.DividerItemDecoration;

import http.model.QueryMsg;
import http.utils.Constant;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.net.http.JsonCallback;
import app.net.http.HttpClient;

import widget.CommonToolbar;

public class FreeDriverActivity extends BaseActivity{

    @BindView(R.id.rlv_bank_card)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ctl_bar)
    public CommonToolbar commonToolbar;

    /**
     * Shared with driverAdapter; it is cleared and refilled in place, never replaced, so the
     * adapter keeps showing this list.
     */
    public List<DataMap<String, Object>> driverList;
    public DriverAdapter driverAdapter;

    /**
     * Built in initData; the request callbacks use it to choose which layout is shown.
     */
    public StatusLayoutManager statusLayout;

    @Override
    public boolean isEventBusEnabled()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_free_driver;
    }

    @Override
    public void initView()
    {
        loadFreeDrivers();
    }

    @Override
    public void initData()
    {
        commonToolbar.setTitle("空闲人员");
        // A custom view is inflated as the loading layout, while the empty and error layouts are
        // given as resource ids.
        View view = inflateLayout(R.layout.status_layout_bank_layout);
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(mRecyclerView);
        builder.setEmptyLayout(R.layout.status_layout_empty_layout);
        builder.setErrorLayout(R.layout.status_error_layout);
        builder.setErrorClickViewID(R.id.img_status_refresh);
        builder.setLoadingLayout(view);
        // -1 is the ARGB int 0xFFFFFFFF, so the status layouts get a white background.
        builder.setDefaultLayoutsBackgroundColor(-1);
        builder.setOnStatusChildClickListener(this);
        statusLayout = builder.build();
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the list and the status layouts shown in
        // its place fill the screen.
        params.height = -1;
        params.width = -1;
        mRecyclerView.setLayoutParams(params);
        driverList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL, 6, getResources().getColor(R.color.common_line_color)));
        driverAdapter = new DriverAdapter(this, driverList);
        mRecyclerView.setAdapter(driverAdapter);
    }

    @Override
    public void initEvents()
    {
        super.initEvents();
    }

    /**
     * GET request with the captain's user id; the response data is a single map of statistics, not
     * a list.
     */
    public final void loadFreeDrivers()
    {
        HttpParams params = new HttpParams();
        params.put("captainUserId", Constant.mPreManager.getUserId());
        GetRequest getRequest = OkGo.get("http://www.cargo-platform.example/user/v1/tmsCaptain/captainStatistics");
        getRequest.params(params);
        getRequest.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true){
            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message)
            {
                DataMap<String, Object> map = response.body().data;
                if(map != null){
                    Type listType = new TypeToken<List<DataMap<String, Object>>>(){}.getType();
                    // The list is read with getAllString and parsed with a TypeToken so that Gson
                    // keeps the generic element type; a missing or empty list falls through to the
                    // empty layout.
                    List<DataMap<String, Object>> list = (List<DataMap<String, Object>>) HttpClient.fromJsonType(map.getAllString("freeUserCaptainDriverList"), listType);
                    // Clearing first means a repeated load replaces the rows rather than appending
                    // duplicates.
                    driverList.clear();
                    if (list != null && list.size() > 0)
                    {
                        driverList.addAll(list);
                        statusLayout.showSuccessLayout();
                    } else
                    {
                        statusLayout.showEmptyLayout();
                    }
                    // Runs in both branches so that the adapter also shows the list after it was
                    // cleared to empty.
                    driverAdapter.notifyDataSetChanged();
                }else{
                    statusLayout.showEmptyLayout();
                }
            }
            @Override
            public void onFail(int errno, String msg)
            {
                super.onFail(errno, msg);
                // A failure response shows the error layout.
                statusLayout.showErrorLayout();
            }
            @Override
            public void onError(String error)
            {
                super.onError(error);
                // A transport or parse error shows the empty layout, not the error layout.
                statusLayout.showEmptyLayout();
            }
        });

    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, FreeDriverActivity.class));
    }

}
