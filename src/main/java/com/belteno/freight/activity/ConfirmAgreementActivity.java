/*
 * Shows a read-only summary of one trucking order's agreement terms and lets the user confirm
 * them. initView reads the trucking code and user id from the launching intent. It then calls
 * loadPrice, which fetches the terms and passes any non-null payload to fillViews. fillViews
 * switches between two layout blocks by settlement class and writes formatted amounts into the
 * text fields. Pressing the agreement button runs sendCar, which posts the confirmation and closes
 * the screen once the server returns data.
 */
package com.belteno.freight.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.bean.ConfirBean;
import com.belteno.freight.bean.OrderBean;

import app.base.BaseActivity;
import app.net.http.LoadingCallback;
import app.ui.UserPrefs;
import app.util.TextUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;
import http.utils.Constant;

import widget.CommonToolbar;

/**
 * 确认协议
 */
public class ConfirmAgreementActivity extends BaseActivity {


    @BindView(R.id.ctl_bar)
    public CommonToolbar ctlBar;
    @BindView(R.id.et_confirm_order)
    public EditText etConfirmOrder;
    @BindView(R.id.et_confirm_car_id)
    public EditText etConfirmCarId;
    @BindView(R.id.et_confirm_receiver_add)
    public EditText etConfirmReceiverAdd;
    @BindView(R.id.et_confirm_sender_add)
    public EditText etConfirmSenderAdd;
    @BindView(R.id.et_confirm_settle_type)
    public EditText etConfirmSettleType;
    @BindView(R.id.et_confirm_dispatching_cars)
    public EditText etConfirmDispatchingCars;
    @BindView(R.id.et_confirm_waybill_price)
    public EditText etConfirmWaybillPrice;
    @BindView(R.id.et_confirm_waybill_money)
    public EditText etConfirmWaybillMoney;
    @BindView(R.id.et_confirm_oil_advance)
    public EditText etConfirmOilAdvance;
    @BindView(R.id.et_confirm_cash_advance)
    public EditText etConfirmCashAdvance;
    @BindView(R.id.et_confirm_manage_price)
    public EditText etConfirmManagePrice;
    @BindView(R.id.et_confirm_if_insure)
    public EditText etConfirmIfInsure;
    @BindView(R.id.et_confirm_insure_price)
    public EditText etConfirmInsurePrice;
    @BindView(R.id.et_confirm_insurable_amount)
    public EditText etConfirmInsurableAmount;
    @BindView(R.id.et_confirm_calculate)
    public EditText etConfirmCalculate;
    @BindView(R.id.et_confirm_deficit_percent)
    public EditText etConfirmDeficitPercent;
    @BindView(R.id.et_confirm_deduction_standard)
    public EditText etConfirmDeductionStandard;
    @BindView(R.id.et_confirm_rise_percent)
    public EditText etConfirmRisePercent;
    @BindView(R.id.et_confirm_rise_standard)
    public EditText etConfirmRiseStandard;
    @BindView(R.id.et_confirm_sign_settle)
    public EditText etConfirmSignSettle;
    @BindView(R.id.btn_agreement)
    public Button btnAgreement;
    @BindView(R.id.ll_mass)
    public LinearLayout llMass;
    @BindView(R.id.et_confirm_cargo_loss)
    public EditText etConfirmCargoLoss;
    @BindView(R.id.et_confirm_be_late)
    public EditText etConfirmBeLate;
    @BindView(R.id.et_confirm_other)
    public EditText etConfirmOther;
    @BindView(R.id.ll_un_mass)
    public LinearLayout llUnMass;
    @BindView(R.id.et_confirm_take_time)
    public EditText etConfirmTakeTime;
    @BindView(R.id.et_confirm_sign_time)
    public EditText etConfirmSignTime;
    @BindView(R.id.ll_mass_un)
    public LinearLayout llMassUn;

    @BindView(R.id.et_confirm_other_price)
    public EditText etConfirmOtherPrice;
    @BindView(R.id.et_confirm_cost_amount)
    public EditText etConfirmCostAmount;

    /**
     * Taken from Constant.mPreManager in initView. sendCar reads the user's mobile number from it,
     * so initView must have run before the button is pressed.
     */
    public UserPrefs preManager;
    /**
     * Set from the intent extras in initView and reused by both requests.
     */
    public String truckingCode;
    /**
     * Read from the intent extras and sent as adminUserId when the order is confirmed.
     */
    public int userId;
    /**
     * Holds the last non-null payload returned by loadPrice, the same object that fillViews
     * receives.
     */
    public ConfirBean confirBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_agreement;
    }

    @Override
    public void initView() {
        preManager = Constant.mPreManager;
        // getExtras() must be non-null here or this line throws. A missing key yields null from
        // getString and 0 from getInt.
        truckingCode = getIntent().getExtras().getString("truckingCode");
        userId = getIntent().getExtras().getInt("userId");
        loadPrice(truckingCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * The request is asynchronous, and the views are filled only in onSuccess when the body
     * carries data. An empty, failed or errored response leaves every field as laid out, with only
     * the base callback's handling.
     */
    public final void loadPrice(String code) {
        GetRequest<QueryMsg<ConfirBean>> request = OkGo.<QueryMsg<ConfirBean>>get("https://www.freight-platform.example/order/v1/trucking/get/price")
                .params("truckingCode", code);
        request.execute(new LoadingCallback<QueryMsg<ConfirBean>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<ConfirBean>> response, String msg) {
                if (response.body().getData() != null) {
                    // The same payload object is both stored in the field and passed to fillViews.
                    confirBean = response.body().getData();
                    ConfirBean bean = response.body().getData();
                    fillViews(bean);

                }
            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<ConfirBean>> response, String msg) {
                super.onEmptySuccess(response, msg);
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }
        });
    }

    /**
     * Reached through the debounced listener that the ViewBinding class attaches to the agreement
     * button.
     */
    @OnClick(R.id.btn_agreement)
    public void onViewClicked() {
        sendCar();
    }

    /**
     * Posts the stored trucking code, the user's mobile number and the user id from the intent.
     */
    public final void sendCar() {
        PostRequest<QueryMsg<OrderBean>> request = OkGo.<QueryMsg<OrderBean>>post("https://www.freight-platform.example/order/v1/tmsShipping/sendCar")
                .params("truckingCode", truckingCode)
                .params("phone", preManager.getUserMobile())
                .params("adminUserId", userId);

        request.execute(new LoadingCallback<QueryMsg<OrderBean>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<OrderBean>> response, String msg) {
                // The server message is always shown. The screen closes only when the response
                // carries data, so a success without data keeps the user on the page.
                showToast(msg);
                if (response.body().getData() != null) {
                    finish();
                }
            }

            // Each non-success path lets the base callback run first, then shows a toast and
            // leaves the activity open.
            @Override
            public void onEmptySuccess(Response<QueryMsg<OrderBean>> response, String msg) {
                super.onEmptySuccess(response, msg);
                showToast(msg);
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                showToast(errorMessage);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                showToast(message);
            }
        });
    }

    /**
     * Settlement class 1 shows llMass and hides llMassUn and llUnMass, and any other value does
     * the reverse. The shared fields after the branch are filled in both cases.
     */
    public void fillViews(ConfirBean bean) {

        // The car id comes from the stored preferences, not from the payload.
        etConfirmCarId.setText(Constant.mPreManager.getCarCode());
        if (bean.getTruckingSettlementClass() == 1) {
            llMassUn.setVisibility(View.GONE);
            llMass.setVisibility(View.VISIBLE);
            llUnMass.setVisibility(View.GONE);
            etConfirmCalculate.setText("大宗");

            // Percentages get a literal % appended after TextUtil.formatDecimal. The unit prices
            // beside them also use formatDecimal rather than formatMoney.
            etConfirmDeficitPercent.setText(TextUtil.formatDecimal(String.valueOf(bean.getTruckingDeficitValue())) + "%");
            etConfirmDeductionStandard.setText(TextUtil.formatDecimal(String.valueOf(bean.getTruckingDeficitUnitprice())));

            etConfirmRisePercent.setText(TextUtil.formatDecimal(String.valueOf(bean.getTruckingRiseValue())) + "%");
            etConfirmRiseStandard.setText(TextUtil.formatDecimal(String.valueOf(bean.getTruckingRiseUnitprice())));

            // A flag other than 0 or 1 sets no text, so the field keeps whatever it held before.
            if (bean.getTruckingSettlementFlag() == 0) {
                etConfirmSignSettle.setText("否");
            } else if (bean.getTruckingSettlementFlag() == 1) {
                etConfirmSignSettle.setText("是");
            }


        } else {

            llMassUn.setVisibility(View.VISIBLE);
            llMass.setVisibility(View.GONE);
            llUnMass.setVisibility(View.VISIBLE);
            etConfirmCalculate.setText("快消");

            // In this branch the load and unload times are shown as returned, and the three
            // deductions go through formatMoney.
            etConfirmTakeTime.setText(bean.getTruckingLoadTime());//提货时间
            etConfirmSignTime.setText(bean.getTruckingUnloadTime());//签收时间

            etConfirmCargoLoss.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingDamageDeduct())));//货损扣款
            etConfirmBeLate.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingOverdueDeduct())));//逾期扣款
            etConfirmOther.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingOtherDeduct())));//其他扣款


        }

        etConfirmOrder.setText(bean.getTruckingCode());//运单编号


        etConfirmReceiverAdd.setText(bean.getTruckingUnloadAddress());
        etConfirmSenderAdd.setText(bean.getTruckingLoadAddress());


        // A settlement way outside 1 to 3 sets no text, so the field keeps its previous content.
        if (bean.getTruckingSettlementWay() == 1) {
            etConfirmSettleType.setText("无差额");
        } else if (bean.getTruckingSettlementWay() == 2) {
            etConfirmSettleType.setText("有差额代管");
        } else if (bean.getTruckingSettlementWay() == 3) {
            etConfirmSettleType.setText("无差额代管");
        }
        // The freight total is shown by plain string concatenation, without any formatting.
        etConfirmDispatchingCars.setText(bean.getTruckingFreightTotal() + "");

        etConfirmWaybillPrice.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingSettlementUnitprice())));

        // The waybill amount is computed here rather than read from the payload. For example, a
        // freight total of 30 and a unit price of 2.5 multiply to 75.0, and that String.valueOf
        // form is what formatMoney receives.
        etConfirmWaybillMoney.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingFreightTotal() * bean.getTruckingSettlementUnitprice())));

        etConfirmOilAdvance.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingAdvanceCard())));
        etConfirmCashAdvance.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingAdvanceCash())));
        etConfirmManagePrice.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingManagementAmt())));//管理费


        etConfirmOtherPrice.setText(bean.getTruckingOtherAmtDesc());//其他费用描述
        etConfirmCostAmount.setText(TextUtil.formatMoney(String.valueOf(bean.getTruckingOtherAmt())));//其他费用
        etConfirmInsurePrice.setText(TextUtil.formatMoney(String.valueOf(bean.getOrderPremiumAmt())));
        // Insurance shows 是 only for a premium above zero. A zero or negative premium shows 否.
        if (bean.getOrderPremiumAmt() > 0) {
            etConfirmIfInsure.setText("是");
        } else {
            etConfirmIfInsure.setText("否");
        }

        etConfirmInsurableAmount.setText(TextUtil.formatMoney(String.valueOf(bean.getOrderInsuredAmt())));
    }
}
