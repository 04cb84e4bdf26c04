/*
 * Lets the user withdraw account balance to a bound bank card. initView fills the bank row from a
 * JSON card map passed in the launching Intent. Without that map, it uses the first card from the
 * bound-card list request, and onActivityResult replaces the row after the card picker returns.
 * initData loads the balance and writes "balance" and "accountId" back into this activity's own
 * Intent, where the "all" shortcut and the withdraw request later read them. The cash button
 * checks the card, amount, pay password and balance before showing the password dialog, whose
 * callback posts the withdrawal.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import app.base.BaseActivity;

import app.common.DataMap;
import app.common.MessageEvent;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import app.net.http.JsonCallback;
import app.net.http.HttpClient;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.ui.ViewHelper;

import view.CommonSettingView;
import view.dialog.DisplayedDialog;
import view.dialog.InputPasswordDialog;

public class CashZjActivity extends BaseActivity {

    /**
     * The bank row's tag holds the chosen card's bindId; a null tag is how the cash button detects
     * that no card is selected.
     */
    @BindView(R.id.cash_bank)
    public CommonSettingView cashBank;
    @BindView(R.id.tv_char)
    public TextView tvChar;
    @BindView(R.id.et_cash_price)
    public EditText etCashPrice;
    @BindView(R.id.tv_cash_exchange_h)
    public TextView tvCashHint;
    @BindView(R.id.tv_cash_exchange)
    public TextView tvCashExchange;
    @BindView(R.id.tv_cash_all)
    public TextView tvCashAll;
    @BindView(R.id.btn_cash)
    public Button btnCash;

    /**
     * Built once in initData and reused for every withdraw attempt; its callback receives the
     * entered password.
     */
    public InputPasswordDialog passwordDialog;

    /**
     * Set only by loadBankCards to the first listed card; the Intent and picker paths write only
     * the view and its tag.
     */
    public DataMap<String, Object> selectedBank;

    /**
     * str is a JSON object with bankName, bindBankAccount and bindId, which initView parses to
     * preselect a card; a null str makes the screen fetch the card list instead.
     */
    public static void launch(Activity context, String str) {
        Intent intent = new Intent(context, CashZjActivity.class);
        intent.putExtra("hashmap", str);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        if (getIntent().getStringExtra("hashmap") != null) {
            DataMap<String, Object> bankmap = (DataMap<String, Object>) HttpClient.fromJsonType(getIntent().getStringExtra("hashmap"),
                    new TypeToken<DataMap<String, Object>>() {}.getType());
            cashBank.getIvSetting().setImageResource(R.mipmap.cash_bank);
            cashBank.getTxtName().setText(bankmap.getAllString("bankName"));
            cashBank.getRightName().setText(bankmap.getAllString("bindBankAccount"));
            // bindId is stored as an Integer tag; submitWithdraw later casts it back to int for
            // the request.
            cashBank.setTag(bankmap.getInteger("bindId"));
        } else {
            loadBankCards();
        }
    }

    @Override
    public void initData() {
        loadBalance();
        // The listener reads the amount field when the password is confirmed, not when the dialog
        // opens, so edits made in between are what gets sent.
        passwordDialog = new InputPasswordDialog(this).setTitle1("请输入密码").setOnListener(new InputPasswordDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String s) {
                submitWithdraw(Double.valueOf(ViewHelper.getText(etCashPrice)), s);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // 1006 matches the request code passed to BankCardActivity.startForResult in
            // onViewClicked; the picker returns the chosen card as JSON under "bankmap".
            if( requestCode == 1006){
                DataMap<String, Object> bankmap = (DataMap<String, Object>) HttpClient.fromJsonType(data.getStringExtra("bankmap"),
                        new TypeToken<DataMap<String, Object>>() {}.getType());
                cashBank.getIvSetting().setImageResource(R.mipmap.cash_bank);
                cashBank.getTxtName().setText(bankmap.getAllString("bankName"));
                cashBank.getRightName().setText(bankmap.getAllString("bindBankAccount"));
                cashBank.setTag(bankmap.getInteger("bindId"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initEvents() {
        super.initEvents();
        etCashPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    double balance = Double.valueOf(tvCashExchange.getText().toString());
                    if (Double.valueOf(s.toString()) > balance) {
                        tvCashHint.setText("输入金额超过余额");
                        tvCashHint.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tvCashHint.setText("可用余额￥");
                        tvCashHint.setTextColor(getResources().getColor(R.color.black_666));
                    }
                } catch (Exception e) {
                    tvCashHint.setText("可用余额￥");
                    tvCashHint.setTextColor(getResources().getColor(R.color.black_666));
                }
            }
        });
    }

    @OnClick({R.id.cash_bank, R.id.tv_cash_all, R.id.btn_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cash_bank:
                // Request code 1006 routes the picker's result to onActivityResult.
                BankCardActivity.startForResult(this, 1, 1006);
                break;
            case R.id.tv_cash_all:
                // Copies the "balance" extra that loadBalance stored in this Intent; before that
                // response arrives the extra is absent and the field is left empty.
                etCashPrice.setText(getIntent().getStringExtra("balance"));
                break;
            case R.id.btn_cash:
                // Checks run in order: card chosen, amount non-empty, and pay password at least 6
                // characters, otherwise SettingPayPwdActivity opens with intentType 0. Then the
                // amount must parse and must not exceed the shown balance; only after all of these
                // does the password dialog appear.
                if (cashBank.getTag() == null) {
                    showToast("请选择提现到的银行卡");
                    return;
                }
                if (TextUtils.isEmpty(etCashPrice.getText().toString().trim())) {
                    showToast("请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(Constant.mPreManager.getPayPassword()) || Constant.mPreManager.getPayPassword().length() < 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentType", 0);
                    openActivityWithBundle(SettingPayPwdActivity.class, bundle);
                    return;
                }
                double amount;
                try {
                    amount = Double.valueOf(etCashPrice.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入提现金额");
                    return;
                }
                // If the balance text does not parse, the catch swallows it and the comparison is
                // skipped, so control still reaches the dialog.
                try {
                    double balance = Double.valueOf(tvCashExchange.getText().toString());
                    if (amount > balance) {
                        showToast("提现金额大于余额，不允许提现");
                        return;
                    }
                } catch (Exception e) {

                }

                passwordDialog.show();
                break;
        }
    }

    /**
     * Posts accountType "2" and on success shows the balance formatted by getDoubleDecimalString.
     * The same string and accountId are also saved as extras on this activity's Intent for
     * tv_cash_all and submitWithdraw. A null data payload changes nothing.
     */
    public final void loadBalance() {
        HttpParams params = new HttpParams();
        params.put("accountType", "2");
        ((PostRequest) OkGo.post("http://www.logistics-platform.example/order/api/v1/tmsAccount/queryAccount")
                .params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        DataMap<String, Object> data = response.body().getData();
                        if (data != null) {
                            tvCashExchange.setText(data.getDoubleDecimalString("balance"));
                            getIntent().putExtra("balance", data.getDoubleDecimalString("balance"));
                            getIntent().putExtra("accountId", data.getAllString("accountId"));

                        }
                    }
                });
    }

    /**
     * Requests the first page (page 0, 10 rows) of the current user's bound cards and selects the
     * first one. An empty or null list leaves the row untagged, so the cash button asks the user
     * to pick a card.
     */
    public final void loadBankCards() {
        HttpParams params = new HttpParams();
        params.put("page", 0);
        params.put("rows", 10);
        params.put("userId", Constant.mPreManager.getUserId());
        ((GetRequest) OkGo.get("http://www.logistics-platform.example/user/v1/tmsUserBindBanks/list")
                .params(params))
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                        List<DataMap<String, Object>> list = response.body().getData().getList();
                        if (list != null && list.size() > 0) {
                            selectedBank = list.get(0);
                            cashBank.getIvSetting().setImageResource(R.mipmap.cash_bank);
                            cashBank.getTxtName().setText(selectedBank.getAllString("bankName"));
                            cashBank.getRightName().setText(selectedBank.getAllString("bindBankAccount"));
                            cashBank.setTag(selectedBank.getInteger("bindId"));
                        }
                    }
                });
    }

    /**
     * Sends accountId from the Intent extra written by loadBalance, bindId from the bank row's
     * tag, the amount, the password and a fixed remark.
     */
    public final void submitWithdraw(double price, String password) {
        HttpParams params = new HttpParams();
        params.put("accountId", getIntent().getStringExtra("accountId"));
        params.put("bindId", (int) cashBank.getTag());
        params.put("amount", price);
        params.put("pwd", password);
        params.put("remark", "提现");
        ((PostRequest) OkGo.post("http://www.logistics-platform.example/pay/v1/cpcn/pub/Withdraw")
                .params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        // Shows the server's message in a dialog. The listener ignores which
                        // button was pressed: whenever it fires, it posts MessageEvent(200) on the
                        // default bus so other screens can react, then closes this screen.
                        new DisplayedDialog(CashZjActivity.this)
                                .setNegativeButton("取消")                                                                   //显示取消按钮
                                .setPositiveButton("我知道了")                                                                // 设置按钮标题
                                .setTitle1(message)                                                // 设置标题1
                                .setOnListener(new DisplayedDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        EventBus.getDefault().post(new MessageEvent(200));
                                        finish();
                                    }
                                }).show();

                    }
                });
    }

}
