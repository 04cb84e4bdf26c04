/*
 * A captain's settings menu. Each menu row opens another screen, or shows a "not yet open" toast
 * for three rows. A checkbox turns the server-side no-confirmation setting on or off. Ticking the
 * box sends the new state at once, and a failed request sets the box back to its previous state.
 * mReverting stops that rollback from firing a request of its own. The box starts from the stored
 * preference in initData, and that setChecked sends no request only if it runs before initEvents
 * attaches the listener.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.activity.BankCardActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.base.BaseActivity;

import app.common.MessageEvent;

import http.model.QueryMsg;
import http.utils.Constant;

import app.net.http.JsonCallback;

import org.greenrobot.eventbus.EventBus;

import view.CommonSettingView;

public class CaptainSettingActivity extends BaseActivity{

    @BindView(R.id.csv_team_data)
    public CommonSettingView csvTeamData;
    @BindView(R.id.csv_bill_data)
    public CommonSettingView csvBillData;
    @BindView(R.id.csv_manager_bank)
    public CommonSettingView csvManagerBank;
    @BindView(R.id.csv_get_apply)
    public CommonSettingView csvGetApply;
    @BindView(R.id.csv_remind_people)
    public CommonSettingView csvRemindPeople;
    @BindView(R.id.csv_car_manager)
    public CommonSettingView csvCarManager;
    @BindView(R.id.csv_update_materia)
    public CommonSettingView csvUpdateMateria;
    @BindView(R.id.cb_upstream_pay_type)
    public CheckBox cbConfirm;

    /**
     * True only while revertConfirmation changes the checkbox, so the listener can tell a rollback
     * apart from a user tap.
     */
    private boolean mReverting;


    @Override
    public void initView()
    {

    }

    @Override
    public boolean isEventBusEnabled()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_captain_setting;
    }

    @Override
    public void initData()
    {
        super.initData();
        // The starting state comes from the locally stored preference, not from the server.
        cbConfirm.setChecked(Constant.mPreManager.isNoConfirmationEnabled());
    }

    @OnClick({R.id.csv_team_data, R.id.csv_bill_data, R.id.csv_manager_bank, R.id.csv_get_apply, R.id.csv_remind_people, R.id.csv_car_manager, R.id.csv_update_materia})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.csv_team_data:
                MotorcadeDataActivity.start(this);
                break;
            case R.id.csv_bill_data:
                BillCaptainActivity.start(this);
                break;
            case R.id.csv_manager_bank:
                openActivity(BankCardActivity.class);
                break;
            case R.id.csv_get_apply:
                GetApplyActivity.launch(this);
                break;
            case R.id.csv_remind_people:
                // The three rows from here on are not available yet and only show a "not yet open"
                // toast.
                showToast("暂未开放");
                break;
            case R.id.csv_car_manager:
                showToast("暂未开放");
                break;
            case R.id.csv_update_materia:
                showToast("暂未开放");
                break;
        }
    }

    @Override
    public void initEvents()
    {
        super.initEvents();
        cbConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if (mReverting)
                {
                    return;
                }
                // The checked state is sent as 1 for on and 0 for off.
                requestNoConfirmation(b?1:0);
            }
        });
    }

    /**
     * Posts the enable flag with the captain's id. On success it shows the server message and
     * posts MessageEvent(2008) on the default EventBus for any subscriber. Both the failure and
     * the error paths undo the checkbox change.
     */
    public final void requestNoConfirmation(int type)
    {
        HttpParams params = new HttpParams();
        params.put("enable", type);
        params.put("carCaptainId", Constant.mPreManager.getUserId());
        OkGo.<QueryMsg<Object>>post("http://www.cargo-platform.example/user/v1/tmsCaptain/updateNoConfirmation")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onFail(int errno, String msg)
                    {
                        super.onFail(errno, msg);
                        revertConfirmation(type);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String msg)
                    {
                        // The stored preference read in initData is not changed here.
                        showToast(msg);
                        EventBus.getDefault()
                                .post(new MessageEvent(2008));
                    }

                    @Override
                    public void onError(String error)
                    {
                        super.onError(error);
                        revertConfirmation(type);
                    }

                });
    }

    /**
     * Sets the box to the opposite of the requested state: a failed request for 1 unchecks it, and
     * a failed request for 0 checks it. The flag is set before and cleared after, so the listener
     * ignores this change and no second request goes out.
     */
    private void revertConfirmation(int type)
    {
        mReverting = true;
        cbConfirm.setChecked(type != 1);
        mReverting = false;
    }

    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, CaptainSettingActivity.class));
    }
}
