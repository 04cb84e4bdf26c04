/*
 * Shows the user's real name, a masked bank account alias and the account opening time. initView
 * calls loadAccountInfo, which posts accountType=2 to the queryAccount endpoint and fills the
 * three text views from the returned DataMap; the other lifecycle hooks do no work.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.belteno.freight.R;

import app.base.BaseActivity;
import app.net.http.JsonCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import app.common.DataMap;

import http.model.QueryMsg;
import http.utils.Constant;

import widget.CommonToolbar;

public class AccountMsgActivity extends BaseActivity {


    @BindView(R.id.ctr)
    public CommonToolbar ctr;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_bank_card_code)
    public TextView tvBankCardCode;
    @BindView(R.id.tv_time)
    public TextView tvTime;


    /**
     * Starts the screen with no extras; everything shown comes from preferences and the request.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountMsgActivity.class));
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        loadAccountInfo();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_msg;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The name comes from stored preferences, not from the response; only the alias and
     * jdFinishTime come from the server. A null data body leaves all three views as laid out.
     */
    public final void loadAccountInfo() {

        HttpParams params = new HttpParams();
        params.put("accountType", "2");
        ((PostRequest) com.lzy.okgo.OkGo.post("https://www.freight-platform.example/order/api/v1/tmsAccount/queryAccount")
                .params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    // Errors and failures go to the JsonCallback defaults with no extra handling
                    // here.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String info) {
                        DataMap<String, Object> data = response.body().getData();
                        if (data != null) {
                            tvName.setText("姓名：" + Constant.mPreManager.getRealName());
                            String alias = data.getAllString("bankAccountAlias");

                            // Keeps the first and last four characters with a fixed star pattern
                            // between, whatever the length: the alias ABCD1234EFGH5678 shows as
                            // ABCD **** **** 5678.
                            tvBankCardCode.setText(alias.substring(0, 4) + " **** **** " + alias.substring(alias.length() - 4, alias.length()));
                            tvTime.setText("开户时间：" + data.getAllString("jdFinishTime"));
                        }
                    }
                });
    }
}
