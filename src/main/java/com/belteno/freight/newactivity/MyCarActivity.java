/*
 * Shows the signed-in user's cars in a pull-to-refresh list and lets each row be opened for
 * details, unbound after a confirm dialog, or switched to default. The list is fetched from the
 * server on every onResume and on every refresh. After a successful unbind, a successful default
 * change, or a MessageEvent with code 400, autoRefresh runs the refresh listener, and that
 * listener fetches the list again. carList is the one list shared by the adapter, the refresh
 * layout and the click handlers. When the screen is opened through startForResult, tapping a row
 * returns that car as JSON and closes the screen.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import app.base.BaseActivity;
import com.google.gson.Gson;
import com.belteno.freight.R;
import com.belteno.freight.activity.AttestationCarActivity;
import com.belteno.freight.adapter.MyCarAdapter;
import com.belteno.freight.bean.SelectBean;
import com.belteno.freight.uitl.ReturnUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.common.DataMap;
import app.common.MessageEvent;

import decoration.DividerItemDecoration;

import http.model.QueryMsg;

import java.util.ArrayList;
import java.util.List;

import app.net.http.JsonCallback;
import app.net.http.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.AssetReader;

import view.MySmartRefreshLayout;

import widget.CommonToolbar;

/**
 * 我的车辆
 */
public class MyCarActivity extends BaseActivity {
    @BindView(R.id.ctr)
    CommonToolbar ctr;
    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    MySmartRefreshLayout mRefreshLayout;

    /**
     * The same instance is handed to MyCarAdapter and to mRefreshLayout.setData, so it must be
     * changed in place; assigning a new list here would leave both still holding the old one.
     */
    private List<DataMap<String, Object>> carList = new ArrayList<>();
    private MyCarAdapter carAdapter;
    /**
     * Filled once from the cartype.json asset in initViews, before the adapter that receives it is
     * built.
     */
    private ArrayList<SelectBean> carTypes = new ArrayList<>();

    /**
     * Leaves out the "return" extra, so tapping a row body does nothing and only the row's buttons
     * act.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, MyCarActivity.class);
        context.startActivity(starter);
    }

    /**
     * The "return" extra makes initData pick the selection title and makes onLayoutClick send the
     * tapped car back under requestCode.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent starter = new Intent(context, MyCarActivity.class);
        starter.putExtra("return", true);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Receives events on the main thread because isEventBusEnabled returns true. Code 400 starts
     * an automatic refresh, which reaches loadMyCars through the refresh listener; all other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getCode()) {
            case 400:
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * On success it shows the server message and refreshes so the unbound car leaves the list; on
     * failure or error it only shows a toast.
     */
    private void unbindCar(int userId, String carId) {
        OkGo.<QueryMsg<Object>>post("http://www.app-server.example/user/v1/tmsUserCar/driverUnBindCar")
                .params("userId", userId)
                .params("carId", carId)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String message) {
                        showToast(message);
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                        super.onError(errMsg);
                    }
                });
    }

    //获取我的车辆
    private void loadMyCars(int userId) {
        // A null or empty data list also posts MessageEvent 2008 before the response goes to
        // ReturnUtil.manageSuccess2, which is given the refresh layout, status helper and carList
        // to apply it.
        OkGo.<QueryMsg<List<DataMap<String, Object>>>>get("http://www.app-server.example/user/v1/tmsUserCar/myCarList")
                .params("userId", userId)
                .execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<List<DataMap<String, Object>>>> response, String message) {
                        List<DataMap<String, Object>> data = response.body().data;
                        if (data == null || data.size() == 0) {
                            EventBus.getDefault().post(new MessageEvent(2008));
                        }
                        ReturnUtil.manageSuccess2(MyCarActivity.this, response, mRefreshLayout, statusHelper,
                                carList);
                    }

                    // Both failure paths stop the refresh animation and switch to the error
                    // layout, so the spinner does not keep running.
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        mRefreshLayout.finishRefresh();
                        statusHelper.showErrorLayout();
                    }


                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        mRefreshLayout.finishRefresh();
                        statusHelper.showErrorLayout();
                    }
                });
    }


    @Override
    public void initView() {

        ctr.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes an empty string where onDetailsClick passes the JSON of an existing row.
                AttestationCarActivity.startWithCarMap(MyCarActivity.this, "");
            }
        });

        initViews();
    }

    @Override
    public void initData() {
        // Only startForResult sets this extra, so plain start always shows the "my cars" title.
        if (getIntent().getBooleanExtra("return", false))
            ctr.setTitle("车辆选择");
        else
            ctr.setTitle("我的车辆");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after AttestationCarActivity closes,
        // so the list is always fetched again.
        loadMyCars(http.utils.Constant.mPreManager.getUserId());
    }

    @Override
    public void initEvents() {
        // The whole list arrives in a single request, so load-more is off and nextPage is never
        // used.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout, int nextPage) {
                refreshCars(MyCarActivity.this, http.utils.Constant.mPreManager.getUserId());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout, int nextPage) {
            }
        });

        carAdapter.setOnItemClickListener(new MyCarAdapter.CarActionListener() {
            @Override
            public void onLayoutClick(int position) {
                // Outside selection mode a row tap is ignored. In selection mode the row map is
                // serialized with HttpClient.toJson into the "carMap" extra, and the screen then
                // finishes with RESULT_OK.
                if (getIntent().getBooleanExtra("return", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("carMap", HttpClient.toJson(carList.get(position)));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onDetailsClick(int position) {
                AttestationCarActivity.startWithCarMap(MyCarActivity.this, new Gson().toJson(carList.get(position)));
            }

            @Override
            public void onCancelClick(int position) {
                // The confirm button reads carId from carList at the position given when the
                // dialog opened, then closes the dialog; cancel only closes it.
                showCommentDialog("确定解绑该车辆吗？", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbindCar(http.utils.Constant.mPreManager.getUserId(), carList.get(position).getString("carId"));
                        dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onSelectChanged(DataMap<String, Object> map, boolean isChecked) {
                // The checked state is sent as 1 or 0. relationId comes from the map the adapter
                // passes, not from a position in carList.
                updateDefaultCar(http.utils.Constant.mPreManager.getUserId(), isChecked ? 1 : 0, map.getInteger("relationId"));
            }
        });
    }

    private void initViews() {
        // The no-data status view is attached to the RecyclerView before any load finishes.
        showStatusView(BaseActivity.StatusType.N0_data, mRecyclerView);
        carTypes.addAll(loadCarTypes("cartype.json"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 6, getResources().getColor(R.color.color_div)));
        carAdapter = new MyCarAdapter(this, carList, carTypes);
        mRecyclerView.setAdapter(carAdapter);
        // The refresh layout receives the same list and adapter that the RecyclerView uses.
        mRefreshLayout.setData(carList, carAdapter);
    }

    //设置默认车辆
    private void updateDefaultCar(int driverId, int isDefault, int relationId) {
        // Sends driverId, isDefault (1 or 0) and relationId. Success refreshes the list; failure
        // and error get only the base callback handling, with no toast.
        OkGo.<QueryMsg<Object>>post("http://www.app-server.example/user/v1/tmsUserCar/updateDriverCarDefault")
                .params("driverId", driverId)
                .params("isDefault", isDefault)
                .params("relationId", relationId)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String message) {
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                    }
                });
    }

    /**
     * Reads the asset as a JSON array and maps each element to a SelectBean with Gson. Any
     * exception is printed, and the beans parsed so far are returned. For example, with three
     * elements where the third is not an object, optJSONObject returns null, toString throws, and
     * the method returns two beans.
     */
    public ArrayList<SelectBean> loadCarTypes(String fileName) {
        String jsonString = new AssetReader().readAssetFile(this, fileName);
        ArrayList<SelectBean> result = new ArrayList<>();
        try {
            JSONArray dataArray = new JSONArray(jsonString);
            Gson mapper = new Gson();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.optJSONObject(i);
                SelectBean provinceBean = mapper.fromJson(dataObject.toString(), SelectBean.class);
                result.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Used by the refresh listener; it only forwards to loadMyCars on the given instance.
     */
    private static void refreshCars(MyCarActivity mCarActivity, int userId) {
        mCarActivity.loadMyCars(userId);
    }

    /**
     * Returning true turns on the EventBus subscription that Event depends on.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car;
    }
}
