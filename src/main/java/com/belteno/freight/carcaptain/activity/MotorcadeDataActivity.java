/*
 * Shows fleet statistics in two pager tabs, real-time data and order statistics, and lets the
 * captain have the data sent by email. initListeners builds the fragments, adapter, tabs and the
 * email input dialog, and initExtras makes the toolbar's right icon open that dialog. Confirming
 * the dialog passes the typed address through sendMail to requestSendMail. That method posts it
 * with the user id and toasts the server message on success.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.belteno.freight.R;
import com.belteno.freight.carcaptain.fragment.OrderStatisticsFragment;
import com.belteno.freight.carcaptain.fragment.RealDataFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.base.BaseFragment;
import app.base.ToolbarBaseActivity;
import app.net.http.JsonCallback;
import app.common.core.adapter.FragmentTabAdapter;

import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import view.dialog.InputMessageDialog;

import widget.CommonToolbar;

/**
 * 描 述：车队数据
 */
public class MotorcadeDataActivity extends ToolbarBaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.vp_carrydetail)
    public ViewPager vpCarrydetail;
    @BindView(R.id.common_toobar_s)
    public CommonToolbar commonToolbar;

    public BaseFragment realDataFragment;
    public BaseFragment orderStatisticsFragment;
    /**
     * Page order follows this list: index 0 is real-time data, index 1 order statistics.
     */
    public List<BaseFragment> fragments;
    public FragmentTabAdapter pagerAdapter;
    /**
     * Built once in initListeners and reused on every tap of the toolbar icon.
     */
    public InputMessageDialog emailDialog;

    public MotorcadeDataActivity() {
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, MotorcadeDataActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initExtras() {
        // The listener relies on emailDialog having been created in initListeners before the icon
        // is tapped.
        commonToolbar.getImgRightOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailDialog.show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_captain_data;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        applyStatusBar(commonToolbar);
        setToolbarTitle("车队数据");
        realDataFragment = new RealDataFragment();
        realDataFragment.setAddress("实时数据");
        orderStatisticsFragment = new OrderStatisticsFragment();
        orderStatisticsFragment.setAddress("下单统计");
        fragments = new ArrayList<>();
        fragments.add(realDataFragment);
        fragments.add(orderStatisticsFragment);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        vpCarrydetail.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vpCarrydetail);
        // The dialog returns the typed text as msg. Only a confirm sends it, and the text is
        // passed on here without any format check.
        emailDialog = new InputMessageDialog(this)
                .setNegativeButton("取消").setPositiveButton("发送")
                .setTitle1("请输入邮箱地址！")
                .setOnListener(new InputMessageDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String msg, boolean confirm) {
                        if (confirm) {
                            sendMail(MotorcadeDataActivity.this, msg);
                        }
                    }
                });
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Static bridge from the dialog listener to the instance request.
     */
    public static void sendMail(MotorcadeDataActivity activity, String dataMap) {
        activity.requestSendMail(dataMap);
    }

    /**
     * Sends getUserId() as captainUserId and the typed address as mailUrl.
     */
    public final void requestSendMail(String dataMap) {
        HttpParams params = new HttpParams();
        params.put("captainUserId", Constant.mPreManager.getUserId());
        params.put("mailUrl", dataMap);
        OkGo.<QueryMsg<Object>>post("https://www.logistics-platform.example/order/v1/tmsShipping/captain/sendMail").params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(MotorcadeDataActivity.this, true) {
                    // Success shows the server message as a toast; failure and error fall back to
                    // JsonCallback's handling.
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String msg) {

                        showToast(msg);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        super.onFail(status, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }


}
