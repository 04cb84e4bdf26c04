/*
 * Shows a car captain's in-progress shipping orders in a paged pull-to-refresh list, filtered by
 * driver name and by load and unload province/city. Every fetch goes through loadOrders, which
 * rebuilds the query from the current text of the search box and the two address TextViews, so
 * those three views act as the filter state. A pull-to-refresh clears all three filters before
 * fetching. A search, a picker choice or onResume keeps the filters, puts mRefreshLayout into
 * refresh mode and requests getStart(). initExtras attaches the item listener to the adapter,
 * which only exists once initViews has run.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belteno.freight.R;
import com.belteno.freight.activity.OrderDetailActivity;
import com.belteno.freight.adapter.HomeWayBIllAdapter;
import com.belteno.freight.bean.AddressBean;
import com.belteno.freight.bean.OrderBean;
import com.belteno.freight.uitl.CityDataUtil;
import com.belteno.freight.uitl.ReturnUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.base.ToolbarBaseActivity;

import decoration.DividerItemDecoration;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import app.net.http.JsonCallback;

import app.ui.ViewHelper;

import view.MySmartRefreshLayout;
import view.SearchEditext;

public class CaptainOrderListActivity extends ToolbarBaseActivity{

    @BindView(R.id.et_search)
    public SearchEditext searchEditext;
    @BindView(R.id.tv_frome)
    public TextView tvFrome;
    @BindView(R.id.tv_to)
    public TextView tvTo;
    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;

    /**
     * Shared by reference with the adapter, mRefreshLayout (through setData) and
     * ReturnUtil.orderSuccess, so it must stay the same instance; assigning a new list would leave
     * the adapter showing the old one.
     */
    public List<OrderBean> orderList = new ArrayList<>();
    /**
     * Filled in initListeners; the entry at index i is the province at picker position options1 ==
     * i.
     */
    public List<AddressBean> provinceList;
    /**
     * Indexed first by province position and then by city position, matching the picker's options1
     * and option2.
     */
    public ArrayList<ArrayList<String>> cityList;
    public HomeWayBIllAdapter adapter;
    /**
     * Null until initListeners builds it; onViewClicked calls show on it.
     */
    public OptionsPickerView pickerView;

    @Override
    public boolean isEventBusEnabled()
    {
        return false;
    }

    @Override
    public boolean isToolbarVisible()
    {
        return true;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_captain_orderlist;
    }

    @Override
    public void initViews()
    {
        // Shows the no-data state over the list until the first response replaces it.
        showStatusView(ToolbarBaseActivity.StatusType.N0_data, mRecyclerView);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout
                .OnMyRefreshLoadMoreListener() {
            // Load-more passes on the page number that mRefreshLayout supplies, and the current
            // filters stay in place.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout, int start_page)
            {
                loadOrders(start_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout, int start_page)
            {
                // The filters are cleared first because loadOrders reads them from these views
                // when it builds the query.
                searchEditext.getEtSearch().setText("");
                tvFrome.setText("");
                tvTo.setText("");
                loadOrders(start_page);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Adds 12-unit white gaps between the order rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView
                .VERTICAL, 12, getResources().getColor(R.color.white)));
        adapter = new HomeWayBIllAdapter(this, orderList, true);
        mRecyclerView.setAdapter(adapter);
        // Gives the refresh layout the same list and adapter, so paging works on the rows that are
        // on screen.
        mRefreshLayout.setData(orderList, adapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads every time the screen comes back to the front, for example after returning from
        // an order's detail screen, so status changes made elsewhere show up.
        mRefreshLayout.setIsRefresh(true);
        loadOrders(mRefreshLayout.getStart());
    }

    /**
     * Always sends the captain's user id, the status string "0,1", the page size and the page.
     * Driver name, load address and unload address are added only when their view has text, so an
     * empty field means no filter on that field.
     */
    public final void loadOrders(int start_page)
    {
        HttpParams params = new HttpParams();
        params.put("carCaptainUserId", Constant.mPreManager.getUserId());
        params.put("shippingStatusString", "0,1");
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("page", start_page);
        if (!ViewHelper.getViewText(searchEditext.getEtSearch()).isEmpty())
        {
            params.put("shippingDriverName", ViewHelper.getViewText(searchEditext.getEtSearch()));
        }
        if (!ViewHelper.getViewText(tvFrome).isEmpty())
        {
            // Removes the picker's separator, so "ProvinceA_CityB" is sent as "ProvinceACityB".
            params.put("shippingLoadAddress", ViewHelper.getViewText(tvFrome).replace("_", ""));
        }
        if (!ViewHelper.getViewText(tvTo).isEmpty())
        {
            params.put("shippingUnloadAddress", ViewHelper.getViewText(tvTo).replace("_", ""));
        }
        OkGo.<QueryMsg<ListInfo<OrderBean>>>get("http://www.cargo-platform.example/order/v1/tmsShipping/getCaptainShippingList")
                .params(params)
                .execute(new JsonCallback<QueryMsg<ListInfo<OrderBean>>>(this, true) {
                    @Override
                    public void onFail(int errno, String msg)
                    {
                        super.onFail(errno, msg);
                        // A failure response switches to the error layout and stops the refresh or
                        // load-more spinner.
                        statusHelper.showErrorLayout();
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<OrderBean>>> response,
                                          String msg)
                    {
                        // Hands the response to ReturnUtil.orderSuccess together with the layout,
                        // status helper and shared list, so the handling of the returned rows
                        // happens there.
                        ReturnUtil.orderSuccess(CaptainOrderListActivity.this, response,
                                mRefreshLayout, statusHelper, orderList);
                    }

                    @Override
                    public void onError(String error)
                    {
                        // A transport or parse error shows the empty layout, not the error layout.
                        mRefreshLayout.finishLoading();
                        statusHelper.showEmptyLayout();
                        mRefreshLayout.finishLoading();
                    }

                });
    }

    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, CaptainOrderListActivity.class));
    }

    @OnClick({R.id.tv_frome, R.id.tv_to})
    public void onViewClicked(View view)
    {
        // The tapped TextView is passed to show so that the picker returns it as v in
        // onOptionsSelect, and the choice then goes to that field.
        switch (view.getId())
        {
            case R.id.tv_frome:
                pickerView.show(tvFrome);
                break;
            case R.id.tv_to:
                pickerView.show(tvTo);
                break;
        }
    }

    @Override
    public void initListeners()
    {
        super.initListeners();
        setToolbarTitle("在途运单");
        // Both lists come from CityDataUtil before the picker is built, because setPicker below
        // needs them.
        provinceList = CityDataUtil.instance(this).getProvince();
        cityList = CityDataUtil.instance(this).getCity();
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                // Shown as "province_city"; the underscore is removed before querying.
                String tx = provinceList.size() > 0 ? provinceList.get(options1)
                        .getPickerViewText() : "";
                // With no cities for the province, the text ends in a bare "_", for example
                // "ProvinceA_". That trailing separator is stripped again when the query is built.
                tx += "_" + (cityList.size() > 0 && cityList.get(options1)
                        .size() > 0 ? cityList.get(options1)
                        .get(option2) : "");
                // v is the field that opened the picker. The chosen text is written there, and a
                // fresh first-page query runs with the new filter.
                if (v != null && v instanceof TextView)
                {
                    if (tx != null)
                    {
                        ((TextView) v).setText(tx);
                        mRefreshLayout.setIsRefresh(true);
                        loadOrders(mRefreshLayout.getStart());
                    }
                }
            }
        });
        builder.setTextColorCenter(Color.parseColor("#333333"));
        builder.setDividerColor(Color.parseColor("#4F70C3"));
        builder.setTitleBgColor(Color.parseColor("#ffffff"));
        builder.setBgColor(Color.parseColor("#eeeeee"));
        builder.setContentTextSize(16);
        builder.setOutSideCancelable(true);
        pickerView = builder.build();
        // Two-level picker: the second column shows cityList at the selected province's position.
        pickerView.setPicker(provinceList, cityList);
    }

    @Override
    public void initExtras()
    {
        super.initExtras();
        // The keyboard search action keeps the address filters and reloads in refresh mode using
        // the typed driver name.
        searchEditext.setOnKeyBoardClickListener(new SearchEditext.OnKeyBoardClickListener() {
            @Override
            public void onSearchClick(String text)
            {
                mRefreshLayout.setIsRefresh(true);
                loadOrders(mRefreshLayout.getStart());
            }
        });
        adapter.setOnItemClickListener(new HomeWayBIllAdapter.OrderActionListener() {
            @Override
            public void onTakeClick(OrderBean bean, int pos)
            {

            }

            @Override
            public void onDetailsClick(OrderBean bean)
            {
                // The order is handed to the detail screen as a Gson JSON string.
                OrderDetailActivity.startDetail(CaptainOrderListActivity.this, new Gson().toJson(bean));
            }
        });
    }
}
