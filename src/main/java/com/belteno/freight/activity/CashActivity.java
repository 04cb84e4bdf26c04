/*
 * Withdrawal screen: it shows the account balance, a bank card to pay out to and an amount field,
 * and submits a withdrawal after a password prompt. The card comes from a "hashmap" JSON extra or,
 * when that extra is absent, from the first card the bound-card list returns. A card picked in
 * BankCardActivity replaces it through onActivityResult, and in each of these paths the card's
 * bindId is stored as the cashBank view's tag. loadBalance fills tvCashExchange, which both the
 * live hint and the submit check parse, and mirrors the value into the intent's "balance" extra
 * for the withdraw-all shortcut. Submitting runs the checks in onViewClicked, then passwordDialog,
 * then withdraw, which on success posts a MessageEvent and closes the screen.
 */
package com.belteno.freight.activity;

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
import app.net.http.HttpClient;
import app.net.http.JsonCallback;
import app.ui.ViewHelper;

import com.lzy.okgo.model.Response;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.List;

import view.CommonSettingView;
import view.dialog.DisplayedDialog;
import view.dialog.InputPasswordDialog;

/**
 * 提现
 */
public class CashActivity extends BaseActivity {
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
     * Set only when loadBankCards succeeds; the card actually submitted is read from cashBank's
     * tag, so a card from the extra or from BankCardActivity does not update this field.
     */
    public DataMap<String, Object> selectedBank;

    /**
     * Opts out of the base class's EventBus switch; withdraw still posts to the default bus
     * directly.
     */
    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }


    @Override
    public void initView() {
        // A card passed in by the caller as JSON under "hashmap" is shown as-is and skips the
        // network lookup; without it the first bound card is fetched.
        if (getIntent().getStringExtra("hashmap") != null) {
            DataMap<String, Object> bankMap = (DataMap<String, Object>) HttpClient.fromJsonType(getIntent().getStringExtra("hashmap"), new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {
            }.getType());
            cashBank.getIvSetting().setImageResource(R.mipmap.cash_bank);
            cashBank.getTxtName().setText(bankMap.getAllString("bankName"));
            cashBank.getRightName().setText(bankMap.getAllString("bindBankAccount"));
            // The tag holds the Integer bindId; onViewClicked treats a null tag as no card chosen,
            // and withdraw casts it back to Integer for cardId.
            cashBank.setTag(bankMap.getInteger("bindId"));
        } else {
            // 加载银行卡
            loadBankCards();
        }


    }

    /**
     * Built once in initData and reused for every submit attempt.
     */
    public InputPasswordDialog passwordDialog;

    @Override
    public void initData() {
        // 加载余额的接口
        loadBalance();

        // The listener parses the amount field when the password is confirmed, not when the dialog
        // opened, so it sends whatever the field holds at that moment; the password is passed to
        // withdraw unchanged.
        passwordDialog = new InputPasswordDialog(this).setTitle1("请输入密码")
                .setOnListener(new InputPasswordDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String password) {
                        withdraw(Double.valueOf(ViewHelper.getViewText(etCashPrice)),
                                password);

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1006 is the request code given to BankCardActivity.startForResult in onViewClicked;
            // the picked card arrives as JSON under "bankmap" and replaces the shown card and tag
            // the same way initView does.
            if (requestCode == 1006) {
                DataMap<String, Object> bankMap = (DataMap<String, Object>) HttpClient.fromJsonType(data.getStringExtra("bankmap"), new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {
                }.getType());
                cashBank.getIvSetting().setImageResource(R.mipmap.cash_bank);
                cashBank.getTxtName().setText(bankMap.getAllString("bankName"));
                cashBank.getRightName().setText(bankMap.getAllString("bindBankAccount"));
                cashBank.setTag(bankMap.getInteger("bindId"));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clicks reach here through CashActivity_ViewBinding, which wraps each one in a debouncing
     * listener.
     */
    @OnClick({R.id.cash_bank, R.id.tv_cash_all, R.id.btn_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cash_bank:
                // 选择银行卡
                BankCardActivity.startForResult(this, 1, 1006);
                break;

            case R.id.tv_cash_all:
                // 全部提现
                etCashPrice.setText(getIntent().getStringExtra("balance"));
                break;

            // Checks run in order: card, non-empty amount, pay password, then amount within
            // balance. The first failure shows a toast and returns, and only passing all of them
            // opens the password dialog.
            case R.id.btn_cash:
                // 确认提现
                if (cashBank.getTag() == null) {
                    showToast("请选择提现到的银行卡");
                    return;
                }

                // Trimming refuses an amount of only spaces here; text such as "abc" passes this
                // check and is refused by the parse below.
                if (TextUtils.isEmpty(etCashPrice.getText().toString().trim())) {
                    showToast("请输入提现金额");
                    return;
                }

                // A stored pay password that is empty or shorter than 6 characters sends the user
                // to SettingPayPwdActivity with intentType 0 instead; the withdrawal is not
                // resumed afterwards, so the user taps the button again.
                if (TextUtils.isEmpty(Constant.mPreManager.getPayPassword()) || Constant.mPreManager.getPayPassword().length() < 6) {
                    // 没有支付密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentType", 0);
                    openActivityWithBundle(SettingPayPwdActivity.class, bundle);
                    return;
                }
                // Compares as doubles, so 100.5 against a balance of 100.00 is refused and an
                // equal amount passes. An amount that fails to parse is refused; a balance that
                // fails to parse skips this check.
                double cashmonry;
                try {
                    cashmonry = Double.valueOf(etCashPrice.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入提现金额");
                    return;
                }
                try {
                    double value = Double.valueOf(tvCashExchange.getText().toString());
                    if (cashmonry > value) {
                        showToast("提现金额大于余额，不允许提现");
                        return;
                    }
                } catch (Exception e) {

                }

                // 输入密码
                passwordDialog.show();


                break;
            default:
                break;
        }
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

            // Runs after every edit: with a balance of 100.00, typing 150 turns the hint red with
            // the over-balance text, and editing back to 99 restores the grey available-balance
            // label.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    double value = Double.valueOf(tvCashExchange.getText().toString());
                    double cashmonry = Double.valueOf(s.toString());
                    if (cashmonry > value) {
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


    /**
     * Queries the account with accountType "2". On success it writes the balance, formatted by
     * getDoubleDecimalString, both to tvCashExchange and to the intent's "balance" extra so the
     * two stay in step. A null data object leaves both unchanged, and onError and onFail only
     * defer to JsonCallback.
     */
    public final void loadBalance() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("accountType", "2", new boolean[0]);
        ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.post("https://www.service.example/order/api/v1/tmsAccount/queryAccount").params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(CashActivity.this, true) {

                    @Override
                    public void onError(String res) {
                        super.onError(res);
                    }

                    @Override
                    public void onFail(int eCode, String msg) {
                        super.onFail(eCode, msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        QueryMsg<DataMap<String, Object>> body = response.body();
                        DataMap<String, Object> data = body.getData();
                        if (data != null) {
                            tvCashExchange.setText(data.getDoubleDecimalString("balance"));
                            getIntent().putExtra("balance", data.getDoubleDecimalString("balance"));
                        }
                    }
                });
    }


    /**
     * Requests the first page, up to 10 bound cards, for the stored user and shows the first card
     * returned. An empty list leaves the tag null, so submitting asks the user to pick a card.
     */
    public final void loadBankCards() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("page", 0, new boolean[0]);
        params.put("rows", 10, new boolean[0]);
        params.put("userId", Constant.mPreManager.getUserId(), new boolean[0]);

        ((com.lzy.okgo.request.GetRequest) com.lzy.okgo.OkGo.get("https://www.service.example/user/v1/tmsUserBindBanks/list").params(params))
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(CashActivity.this, true) {

                    @Override
                    public void onError(String res) {
                        super.onError(res);
                    }

                    @Override
                    public void onFail(int eCode, String msg) {
                        super.onFail(eCode, msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        QueryMsg<ListInfo<DataMap<String, Object>>> body = response.body();
                        ListInfo<DataMap<String, Object>> data = body.getData();
                        List<DataMap<String, Object>> list = data.getList();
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

    // amount：提现金额
    // cardId：绑定银行卡id
    // userId：用户id
    // pwd：支付密码
    public final void withdraw(double amount, String pwd) {
        // cardId comes from cashBank's tag, which onViewClicked has already checked is non-null
        // before the password dialog could open.
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("amount", amount, new boolean[0]);
        params.put("userId", Constant.mPreManager.getUserId(), new boolean[0]);
        params.put("cardId", ((Integer) cashBank.getTag()).intValue(), new boolean[0]);
        params.put("pwd", pwd, new boolean[0]);

        ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.post("https://www.service.example/pay/v1/pay/driver/withdraw").params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {

                    @Override
                    public void onError(String res) {
                        super.onError(res);
                    }

                    @Override
                    public void onFail(int eCode, String msg) {
                        super.onFail(eCode, msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        // Shows the server's message in a dialog. The listener ignores which
                        // button was pressed, so any click that reaches it posts MessageEvent(200)
                        // on the default EventBus and closes this screen.
                        new DisplayedDialog(CashActivity.this).setNegativeButton("取消").
                                setPositiveButton("我知道了").setTitle1(msg)
                                .setOnListener(new DisplayedDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(200));
                                        CashActivity.this.finish();
                                    }
                                }).show();
                    }
                });
    }


}
