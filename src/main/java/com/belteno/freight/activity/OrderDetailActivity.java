/*
 * Shows one freight waybill and, when opened from a scanned code, lets a driver take a load from a
 * plan and submit it. In detail mode initView parses the waybill JSON from the intent and fills
 * addresses, fee rows, the goods and payment tables, weights, bill photos and a timeline that
 * depends on the waybill status. In the two code modes there is no waybill, so initView starts
 * three lookups instead: the driver's cars, the plan by code and the driver's captains. The plan
 * callback fills the screen, sets payInAdvance and the confirm button's tag, and only then loads
 * bank cards. The confirm button calls robOrder or dispatchOrder, which validate the form, build
 * the request from the selector tags and show a dialog that closes the screen.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.image.ImageAdapter;
import com.app.common.adapter.TimeNodeAdapter;
import app.base.BaseActivity;
import com.google.gson.Gson;
import com.belteno.freight.R;
import com.belteno.freight.bean.OrderBean;
import com.belteno.freight.bean.TimeNodeBean;
import com.belteno.freight.bean.TmsOrder;
import com.belteno.freight.bean.TmsOrderGoods;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import app.common.DataMap;

import app.ui.ViewHelper;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import app.net.http.JsonCallback;

import app.util.TextUtil;

import view.ScrollRecycleView;
import view.bottomlistdialog.CheckBean;
import view.dialog.DisplayedDialog;
import view.tableview.TabCellsBean;
import view.tableview.TabCellsInputBean;
import view.tableview.TableCarCoodView;
import view.tableview.TableCellsInputView;
import view.tableview.TableCellsView;
import view.tableview.TableRowView;

import widget.CommonToolbar;

/**
 * 运单详情
 */
public class OrderDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Set by loadOrderByCode from the plan's pay-in-advance rule. When true, robOrder and
     * dispatchOrder require a bank card for self-payment, and loadBankCards shows bankCardDialog
     * if the driver has no matching card.
     */
    public boolean payInAdvance;
    /**
     * Built once in initData. Confirming opens BankCardActivity, and the listener does nothing for
     * any other choice. It is shown only from loadBankCards.
     */
    public DisplayedDialog bankCardDialog;

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_order_detail;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Detail mode: the caller passes the waybill as a JSON string, which initView parses into
     * OrderBean. No plan code is passed, so none of the plan lookups run.
     */
    public static void startDetail(Activity activity, String mlistbean) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("mlistbean", mlistbean);
        intent.putExtra("isdetail", true);
        activity.startActivity(intent);
    }

    /**
     * Code mode for taking an order: no waybill JSON is passed, so initView loads the plan for
     * qrCood instead. isgrab is absent, and initView and onClick read that as false, so confirm
     * goes to dispatchOrder.
     */
    public static void startQrDetail(Activity activity, String qrCood) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("isdetail", false);
        intent.putExtra("qrCood", qrCood);
        activity.startActivity(intent);
    }

    /**
     * Same as startQrDetail, but isgrab is set. That changes the toolbar title and makes the
     * confirm button call robOrder instead of dispatchOrder.
     */
    public static void startGrab(Activity activity, String qrCood) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("isdetail", false);
        intent.putExtra("qrCood", qrCood);
        intent.putExtra("isgrab", true);
        activity.startActivity(intent);
    }

    /**
     * The views below are bound from the layout by Butter Knife. The TableRowView rows take a hint
     * label and a value through setHint and setValue.
     */
    @BindView(R.id.common_toobar)
    public CommonToolbar commonToolbar;
    @BindView(R.id.tv_name_send)
    public TextView tvNameSend;
    @BindView(R.id.tv_info_send)
    public TextView tvInfoSend;
    @BindView(R.id.tv_addr_send)
    public TextView tvAddrSend;
    @BindView(R.id.tv_name_end)
    public TextView tvNameEnd;
    @BindView(R.id.tv_info_end)
    public TextView tvInfoEnd;
    @BindView(R.id.tv_addr_end)
    public TextView tvAddrEnd;
    @BindView(R.id.rv_company_detail)
    public TableRowView rvCompanyDetail;
    @BindView(R.id.rv_ordernum_detail)
    public TableRowView rvOrdernumDetail;
    @BindView(R.id.rv_carcood_detail)
    public TableRowView rvCarcoodDetail;
    @BindView(R.id.rv_practicalmoney_detail)
    public TableRowView rvPracticalMoney;
    /**
     * Car selector filled by loadMyCars. On submit, the selected entry is read back by casting its
     * title value view's tag to DataMap and taking carId.
     */
    @BindView(R.id.tcv_carcood_select)
    public TableCarCoodView tcvCarcoodSelect;
    @BindView(R.id.ll_carcood_detail)
    public LinearLayout llCarcoodDetail;
    @BindView(R.id.rl_pickup_layout)
    public RelativeLayout rlPickUpLayout;
    @BindView(R.id.tv_plantitle_facehome)
    public TextView tvPlantitleFacehome;
    @BindView(R.id.rl_pickup_photo)
    public RelativeLayout rlPickupPhoto;
    @BindView(R.id.tv_signin_facehome)
    public TextView tvSigninFacehome;
    @BindView(R.id.rl_signin_photo)
    public RelativeLayout rlSigninPhoto;
    @BindView(R.id.recyclerView_timenode)
    public ScrollRecycleView mRecyclerView;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    /**
     * Goods table fed from goodsRows. Row 0 is the header. In code mode, the fourth cell of row 1
     * holds the quantity that the insurance estimate and both submit methods parse.
     */
    @BindView(R.id.tmv_goods_manger)
    public TableCellsInputView mGoodsManger;
    @BindView(R.id.tmv_payment_manger)
    public TableCellsView mPaymentManger;
    @BindView(R.id.rl_money_details)
    public RelativeLayout mRlMoneyLayout;
    @BindView(R.id.line1_detail)
    public View line1Detail;
    @BindView(R.id.line2_detail)
    public View line2Detail;
    @BindView(R.id.line3_detail)
    public View line3Detail;
    @BindView(R.id.rv_pickupweight_detail)
    public TableRowView rvPickupweightDetail;
    public TableRowView rvAccountweightDetail;
    public TableRowView rvAccountmoneyDetail;
    @BindView(R.id.rv_signinweight_detail)
    public TableRowView rvSigninweightDetail;
    @BindView(R.id.rv_pick_weight)
    public TableRowView rvPickWeight;
    @BindView(R.id.rv_sign_weight)
    public TableRowView rvSignWeight;
    @BindView(R.id.rv_allmoney_detallail)
    public TableRowView rvAllMoney;
    @BindView(R.id.rv_deductmoney_detail)
     public TableRowView rvDeductMoney;
    @BindView(R.id.rv_losstype_detail)
    public TableRowView rvLosstypeDetail;
    @BindView(R.id.rv_allowloseweight_detail)
    public TableRowView rvAllowloseweightDetail;
    @BindView(R.id.rv_losepayment_detail)
    public TableRowView rvLosepaymentDetail;
    @BindView(R.id.rv_risetype_detail)
    public TableRowView rvRisetypeDetail;
    @BindView(R.id.rv_allowriseweight_detail)
    public TableRowView rvAllowriseweightDetail;
    @BindView(R.id.rv_risepayment_detail)
    public TableRowView rvRisepaymentDetail;
    @BindView(R.id.rv_comment_detail)
    public TableRowView rvCommentDetail;
    @BindView(R.id.rv_messfee_detail)
    public TableRowView rvMessfeeDetail;
    @BindView(R.id.rv_insurance_detail)
    public TableRowView rvInsuranceDetail;
    @BindView(R.id.rv_payment_detail)
    public TableRowView rvPayMentDetail;
    @BindView(R.id.rv_shou_people)
    public TableRowView rvShouDetail;
    @BindView(R.id.rlv_image)
    public RecyclerView rlvImage;
    @BindView(R.id.rlv_image2)
    public RecyclerView rlvImage2;
    /**
     * Checked means a captain receives payment; unchecked means the driver does. onCheckedChanged
     * swaps which payee selector is visible, and the submit methods choose the payee source from
     * this state.
     */
    @BindView(R.id.cb_who_pay_type)
    public CheckBox mCbWhoPay;
    /**
     * Captain selector filled by loadCaptains. Its tag is read as the captain's DataMap when the
     * captain is chosen as payee.
     */
    @BindView(R.id.tcv_capture_select)
    public TableCarCoodView tcvCapTureSelect;
    /**
     * Bank card selector filled by loadBankCards. Its tag must be set before submitting when the
     * driver is payee and pay-in-advance is on.
     */
    @BindView(R.id.tcv_bank_select)
    public TableCarCoodView tcvBankSelect;
    /**
     * Its state toggles the visibility of mTvInsurancePrice. The submit methods send the insurance
     * fields only while that view is visible.
     */
    @BindView(R.id.cb_insurance_type)
    public CheckBox mCbInsurance;
    @BindView(R.id.tv_insurance_price)
    public TextView mTvInsurancePrice;
    @BindView(R.id.rl_riseloss_details)
    public RelativeLayout mRlRiseLossDetails;
    @BindView(R.id.cb_contract)
    public CheckBox mCbContract;
    @BindView(R.id.tv_contract)
    public TextView mTvContract;
    /**
     * Pickup and unload bill image paths, split from the waybill's comma lists in initView.
     * initData hands these same list objects to the two ImageAdapters, which initView notifies
     * after filling them.
     */
    public List<String> loadBillPaths = new ArrayList<>();
    public List<String> unloadBillPaths = new ArrayList<>();
    public TimeNodeAdapter timeNodeAdapter;
    public ImageAdapter loadBillAdapter;
    public ImageAdapter unloadBillAdapter;

    /**
     * Reads the mode flags from the intent and sets up the screen for detail or code mode. The
     * large populate block runs only when waybill JSON was passed.
     */
    @Override
    public void initView() {
        // In code modes the mlistbean extra is absent, so getString returns null. Gson returns
        // null for a null string, so shippingOrder stays null and the populate block below is
        // skipped.
        String rowsStr = getIntent().getExtras().getString("mlistbean");
        shippingOrder = new Gson().fromJson(rowsStr, OrderBean.class);

        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);

        mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mlayoutManager);

        // The adapter is given timeNodes. The status switch below appends the timeline entries and
        // then notifies the adapter.
        timeNodeAdapter = new TimeNodeAdapter(this, timeNodes);
        mRecyclerView.setAdapter(timeNodeAdapter);
        // The rise/loss details and the payment table start hidden. The payment table is shown
        // again only if at least one payment row is built.
        mRlRiseLossDetails.setVisibility(View.GONE);
        mPaymentManger.setVisibility(View.GONE);
        rvMessfeeDetail.setIsInput(false);
        rvInsuranceDetail.setIsInput(false);
        rvPayMentDetail.setIsInput(false);
        // isdetail defaults to true, so an intent without the flag opens in detail mode.
        if (getIntent().getBooleanExtra("isdetail", true)) {
            llCarcoodDetail.setVisibility(View.GONE);
            commonToolbar.setTitle("运单详情");
        } else {
            // Code mode hides the waybill-only rows, separators and photo sections. It switches
            // the remark row to input, because both submit methods send its text. Then it starts
            // the three lookups, whose callbacks fill the selectors and headers later.
            llCarcoodDetail.setVisibility(View.VISIBLE);
            if (getIntent().getBooleanExtra("isgrab", false)) {
                commonToolbar.setTitle("抢单确认");
            } else {
                commonToolbar.setTitle("接单确认");
            }

            rvOrdernumDetail.setHint("计划单号");
            rvCarcoodDetail.setVisibility(View.GONE);
            mRlMoneyLayout.setVisibility(View.GONE);
            line1Detail.setVisibility(View.GONE);
            line2Detail.setVisibility(View.GONE);
            line3Detail.setVisibility(View.GONE);
            rlPickUpLayout.setVisibility(View.GONE);
            rlPickupPhoto.setVisibility(View.GONE);
            rlSigninPhoto.setVisibility(View.GONE);
            rvCommentDetail.setIsInput(true);
            rvShouDetail.setVisibility(View.GONE);
            loadMyCars(Constant.mPreManager.getUserId());
            loadOrderByCode(getIntent().getStringExtra("qrCood"));
            loadCaptains();
        }
        if (this.shippingOrder != null) {
            // When the display flag is anything but 1, isMoneyHide is true and the formatted
            // amount is shown. When the flag is 1, the money_hide string resource is shown
            // instead. Every money cell below in this block uses the same choice.
            boolean isMoneyHide = this.shippingOrder.getTmsOrderRule().getDisplayAmountEnable() != 1;
            tvNameSend.setText(toStringOrEmpty(this.shippingOrder.getShippingLoadContacter()));
            tvInfoSend.setText(toStringOrEmpty(this.shippingOrder.getShippingLoadAreaName()));
            tvAddrSend.setText(toStringOrEmpty(this.shippingOrder.getShippingLoadAddress()));
            tvNameEnd.setText(toStringOrEmpty(this.shippingOrder.getShippingUnloadContacter()));
            tvInfoEnd.setText(toStringOrEmpty(this.shippingOrder.getShippingUnloadAreaName()));
            tvAddrEnd.setText(toStringOrEmpty(this.shippingOrder.getShippingUnloadAddress()));
            rvCompanyDetail.setValue(toStringOrEmpty(shippingOrder.getGroupCompany()));
            rvOrdernumDetail.setValue(toStringOrEmpty(shippingOrder.getShippingCode()));
            rvCarcoodDetail.setValue(toStringOrEmpty(shippingOrder.getShippingCarCode()));
            rvCompanyDetail.setVisibility(View.VISIBLE);
            rvOrdernumDetail.setVisibility(View.VISIBLE);
            rvCarcoodDetail.setVisibility(View.VISIBLE);
            rvPickWeight.setVisibility(View.GONE);
            rvSignWeight.setVisibility(View.GONE);
            rvAllMoney.setVisibility(View.VISIBLE);
            rvPracticalMoney.setVisibility(View.GONE);
            rvDeductMoney.setVisibility(View.GONE);
            rvAllMoney.setValue(isMoneyHide ? toStringOrEmpty( TextUtil.formatDouble(shippingOrder.getShippingPayableAmt())) : getResources().getString(R.string.money_hide));
            // Loss labels: a deficit way of 1 shows ratio wording (比例); any other value shows
            // range wording (范围).
            if (shippingOrder.getShippingDeficitWay() == 1) {
                rvLosstypeDetail.setValue("比例");
                rvAllowloseweightDetail.setHint("亏吨允许比例");
            } else {
                rvLosstypeDetail.setValue("范围");
                rvAllowloseweightDetail.setHint("亏吨允许范围");
            }
            rvAllowloseweightDetail.setValue(toStringOrEmpty(TextUtil.formatDecimal( "" + shippingOrder.getShippingDeficitValue())));
            rvLosepaymentDetail.setValue(toStringOrEmpty(TextUtil.formatDecimal( "" + shippingOrder.getShippingDeficitUnitprice())));
            // The rise type is chosen from the same deficit-way value as the loss type, so the two
            // rows always show the same type.
            if (shippingOrder.getShippingDeficitWay() == 1) {
                rvRisetypeDetail.setValue("比例");
                rvAllowriseweightDetail.setHint("涨吨允许比例");
            } else {
                rvRisetypeDetail.setValue("范围");
                rvAllowriseweightDetail.setHint("涨吨允许范围");
            }
            rvAllowriseweightDetail.setValue(toStringOrEmpty(TextUtil.formatDecimal("" + shippingOrder.getShippingRiseValue())));
            rvRisepaymentDetail.setValue(toStringOrEmpty(TextUtil.formatDecimal("" + shippingOrder.getShippingRiseUnitprice())));
            rvCommentDetail.setValue(toStringOrEmpty(shippingOrder.getShippingOtherAmtDesc()));
            rvMessfeeDetail.setValue(TextUtil.formatDouble(shippingOrder.getLogisticsInfoPrice()));
            rvInsuranceDetail.setValue(TextUtil.formatDouble(shippingOrder.getShippingPremiumAmt()));
            rvPayMentDetail.setValue(TextUtil.formatDouble(shippingOrder.getShippingAdvanceAmt()));
            // Pay source 1 labels the payee as the driver (本人), and 2 labels it as a captain. Any
            // other value leaves the payee row without a value.
            if (shippingOrder.getShippingPaySource() == 1)
                rvShouDetail.setValue("本人：" + shippingOrder.getShippingPayUserName());
            else if (shippingOrder.getShippingPaySource() == 2)
                rvShouDetail.setValue("车队长：" + shippingOrder.getShippingPayUserName());
            rlPickUpLayout.setVisibility(View.GONE);

            // The goods table is rebuilt from scratch: a header row, then one row per goods entry.
            // Every goods row shows the order-level settlement unit price and freight total, so
            // two entries show the same price and quantity.
            goodsRows.clear();
            goodsRows.add(new TabCellsInputBean("货物名称", true, false, "计量方式", true, false, "运费单价", true, false, "配送量", true, false));
            for (OrderBean.TmsShippingGoodsListBean mGlistBean : this.shippingOrder.getTmsShippingGoodsList()) {
                goodsRows.add(new TabCellsInputBean(
                        toStringOrEmpty(mGlistBean.getGoodsName()),
                        toStringOrEmpty(mGlistBean.getGoodsSettlementUnit()),
                        isMoneyHide ? toStringOrEmpty(TextUtil.formatDecimal("" + this.shippingOrder.getShippingSettlementUnitprice())) : getResources().getString(R.string.money_hide),
                        "" + this.shippingOrder.getShippingFreightTotal()));
            }
            mGoodsManger.setData(goodsRows);
            paymentRows.clear();
            // The card row is added only when the card amount is a Double greater than zero. For
            // example, 500.0 with oilOrGas 1 adds an oil-card row, and any other oilOrGas value
            // adds a gas-card row. The ETC and cash rows use the same greater-than-zero test. Cash
            // has no card number, so its third cell holds a fixed "no data" text.
            if (this.shippingOrder.getShippingCardAmt() instanceof Double
                    && (double) this.shippingOrder.getShippingCardAmt() > 0)
                if (this.shippingOrder.getOilOrGas() == 1) {
                    paymentRows.add(new TabCellsBean("油卡",
                            toStringOrEmpty(TextUtil.formatDecimal(this.shippingOrder.getShippingCardAmt().toString())),
                            toStringOrEmpty(this.shippingOrder.getOilGasCardNo())));
                } else {
                    paymentRows.add(new TabCellsBean("气卡", toStringOrEmpty(TextUtil.formatDecimal(this.shippingOrder.getShippingCardAmt().toString())),
                            toStringOrEmpty(this.shippingOrder.getOilGasCardNo())));
                }
            if (this.shippingOrder.getShippingManagementAmt() > 0)
                paymentRows.add(new TabCellsBean("ETC卡", toStringOrEmpty(TextUtil.formatDecimal("" + this.shippingOrder.getShippingManagementAmt())),
                        toStringOrEmpty(this.shippingOrder.getEtcCardNo())));
            if (this.shippingOrder.getShippingCashAmt() > 0)
                paymentRows.add(new TabCellsBean("现金", toStringOrEmpty(TextUtil.formatDecimal("" + this.shippingOrder.getShippingCashAmt())),
                        "暂无数据"));
            // If no payment row qualified, the table stays hidden rather than showing an empty
            // grid.
            if (paymentRows.size() > 0) {
                mPaymentManger.setData(paymentRows);
                mPaymentManger.setVisibility(View.VISIBLE);
            } else
                mPaymentManger.setVisibility(View.GONE);

            // Both weights are shown by default. The status switch below hides them again for
            // early statuses.
            rvPickWeight.setVisibility(View.VISIBLE);
            rvPickWeight.setValue(TextUtil.formatDouble(this.shippingOrder.getFinishLoadTotal()));
            rvSignWeight.setVisibility(View.VISIBLE);
            rvSignWeight.setValue(TextUtil.formatDouble(this.shippingOrder.getFinishUnloadTotal()));

            // The insurance row follows driverInsureEnable == 1. Statuses -5, -3 and 0 then hide
            // it again regardless of that flag.
            if (shippingOrder.getDriverInsureEnable() == 1) {
                rvInsuranceDetail.setVisibility(View.VISIBLE);
            } else {
                rvInsuranceDetail.setVisibility(View.GONE);
            }

            // The status decides which weights, amounts and timeline entries appear. Each case
            // adds one more time node than the previous stage, and the timeline lists them in the
            // order they are added.
            switch (this.shippingOrder.getShippingStatus()){
                // Statuses -5, -3 and 0 have only a dispatch time. Weights, insurance and both
                // photo sections are hidden.
                case -5:
                case -3:
                case 0:
                    rvInsuranceDetail.setVisibility(View.GONE);
                    rvPickWeight.setVisibility(View.GONE);
                    rvSignWeight.setVisibility(View.GONE);
                    timeNodes.add(new TimeNodeBean("派单时间", toStringOrEmpty(shippingOrder.getCreateTime())));
                    rlPickupPhoto.setVisibility(View.GONE);
                    rlSigninPhoto.setVisibility(View.GONE);
                    break;
                // Status 1 has a dispatch time and a pickup time. It shows the pickup weight but
                // not the sign weight, and hides the sign-in photo section.
                case 1:

                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.GONE);
                    timeNodes.add(new TimeNodeBean("派单时间", toStringOrEmpty(shippingOrder.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toStringOrEmpty(shippingOrder.getFinishLoadTime())));
                    rlSigninPhoto.setVisibility(View.GONE);
                    break;
                // Statuses 2 and 12 show both weights and the dispatch, pickup and unload times.
                case 2:
                case 12:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.VISIBLE);
                    timeNodes.add(new TimeNodeBean("派单时间", toStringOrEmpty(shippingOrder.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toStringOrEmpty(shippingOrder.getFinishLoadTime())));
                    timeNodes.add(new TimeNodeBean("卸货时间", toStringOrEmpty(shippingOrder.getFinishUnloadTime())));
                    break;
                // Statuses 3 and 11 add the sign time to the three earlier times.
                case 3:
                case 11:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.VISIBLE);
                    timeNodes.add(new TimeNodeBean("派单时间", toStringOrEmpty(shippingOrder.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toStringOrEmpty(shippingOrder.getFinishLoadTime())));
                    timeNodes.add(new TimeNodeBean("卸货时间", toStringOrEmpty(shippingOrder.getFinishUnloadTime())));
                    timeNodes.add(new TimeNodeBean("签收时间", toStringOrEmpty(shippingOrder.getFinishSignTime())));
                    // The finance review time is added only when its string is non-empty.
                    if (!shippingOrder.getFinanceConfirmTime().isEmpty()) {
                        timeNodes.add(new TimeNodeBean("财务审核时间", toStringOrEmpty(shippingOrder.getFinanceConfirmTime())));
                    }
                    break;
                // Status 4 shows the final and deducted amounts, masked like the other money
                // cells. The settlement time on the timeline comes from updateTime.
                case 4:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setVisibility(View.VISIBLE);
                    rvDeductMoney.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setValue(isMoneyHide ? TextUtil.formatDouble(shippingOrder.getShippingFinalAmt()) : getResources().getString(R.string.money_hide));
                    rvDeductMoney.setValue(isMoneyHide ? TextUtil.formatDouble(shippingOrder.getShippingOtherDeduct()) : getResources().getString(R.string.money_hide));
                    timeNodes.add(new TimeNodeBean("派单时间", toStringOrEmpty(shippingOrder.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toStringOrEmpty(shippingOrder.getFinishLoadTime())));
                    timeNodes.add(new TimeNodeBean("卸货时间", toStringOrEmpty(shippingOrder.getFinishUnloadTime())));
                    timeNodes.add(new TimeNodeBean("签收时间", toStringOrEmpty(shippingOrder.getFinishSignTime())));
                    timeNodes.add(new TimeNodeBean("结算时间", toStringOrEmpty(shippingOrder.getUpdateTime())));
                    break;
                // Any status not listed above is displayed exactly like status 4.
                default:
                    rvPickWeight.setVisibility(View.VISIBLE);
                    rvSignWeight.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setVisibility(View.VISIBLE);
                    rvDeductMoney.setVisibility(View.VISIBLE);
                    rvPracticalMoney.setValue(isMoneyHide ? TextUtil.formatDouble(shippingOrder.getShippingFinalAmt()) : getResources().getString(R.string.money_hide));
                    rvDeductMoney.setValue(isMoneyHide ? TextUtil.formatDouble(shippingOrder.getShippingOtherDeduct()) : getResources().getString(R.string.money_hide));
                    timeNodes.add(new TimeNodeBean("派单时间", toStringOrEmpty(shippingOrder.getCreateTime())));
                    timeNodes.add(new TimeNodeBean("提货时间", toStringOrEmpty(shippingOrder.getFinishLoadTime())));
                    timeNodes.add(new TimeNodeBean("卸货时间", toStringOrEmpty(shippingOrder.getFinishUnloadTime())));
                    timeNodes.add(new TimeNodeBean("签收时间", toStringOrEmpty(shippingOrder.getFinishSignTime())));
                    timeNodes.add(new TimeNodeBean("结算时间", toStringOrEmpty(shippingOrder.getUpdateTime())));
                    break;
            }
            // Each comma-separated entry becomes one image path; for example, "a.jpg,b.jpg" gives
            // two grid cells. loadBillAdapter and unloadBillAdapter are created in initData, which
            // must have run before these calls.
            String[] cloudLoadArr = shippingOrder.getFinishLoadBill().split(",");
            for (int i = 0; i < cloudLoadArr.length; i++) {
                loadBillPaths.add(cloudLoadArr[i]);
            }
            loadBillAdapter.notifyDataSetChanged();
            String[] cloudUnLoadArr = shippingOrder.getFinishUnloadBill().split(",");
            for (int i = 0; i < cloudUnLoadArr.length; i++) {
                unloadBillPaths.add(cloudUnLoadArr[i]);
            }
            unloadBillAdapter.notifyDataSetChanged();
            // Notified last, after the status switch has appended all time nodes.
            timeNodeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Creates the lists that the lookup callbacks append to, and the bank-card dialog. It also
     * sets up the two three-column photo grids, whose adapters receive loadBillPaths and
     * unloadBillPaths.
     */
    @Override
    public void initData() {
        super.initData();

        bankList = new ArrayList<>();
        captainList = new ArrayList<>();
        carList = new ArrayList<>();
        bankCardDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("确定").setTitle1("您还没有银行卡，或者审核状态未通过，请检查银行卡！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm)
                            openActivity(BankCardActivity.class);
                    }
                });
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        rlvImage.setLayoutManager(mGridLayoutManager);
        loadBillAdapter = new ImageAdapter(this, loadBillPaths, false);
        rlvImage.setAdapter(loadBillAdapter);

        GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(this, 3);
        rlvImage2.setLayoutManager(mGridLayoutManager2);
        unloadBillAdapter = new ImageAdapter(this, unloadBillPaths, false);
        rlvImage2.setAdapter(unloadBillAdapter);

    }

    /**
     * Fetches page 1, up to 100 rows, of the driver's bound cards, filtered by both bind statuses
     * equal to 1. It is called only at the end of the plan callback, after payInAdvance is set, so
     * the empty-list check below sees the current rule.
     */
    public final void loadBankCards() {
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("rows", 100);
        params.put("bandBankStatus", 1);
        params.put("jdBindStatus", 1);
        params.put("userId", Constant.mPreManager.getUserId());
        ((GetRequest) OkGo.get("https://www.freight.example/user/v1/tmsUserBindBanks/list").params(params)).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                List<DataMap<String, Object>> mListBeans = response.body().getData().getList();
                if (mListBeans != null && mListBeans.size() > 0) {
                    for (DataMap data : mListBeans) {
                        String no = data.getAllString("bindBankAccount");
                        // Masks the account as its first four characters, " **** ", and its last
                        // four. For example, "1234567890123456" becomes "1234 **** 3456". Each
                        // account must have at least four characters.
                        String hiddenCard = no.substring(0, 4) + " **** " + (no.substring(no.length() - 4, no.length()));
                        // The label shows the bank name and masked number. The CheckBean keeps the
                        // raw map, so dispatch can later read bindBankAccount, bindId and userId
                        // from it.
                        bankList.add(new CheckBean(data.getAllString("bankName") + " " + hiddenCard, data));
                    }
                    // bankList is appended to, not cleared, so each call adds its results after
                    // any earlier ones.
                    tcvBankSelect.setListBottomData(bankList);
                } else {
                    //银行卡没添加
                    if (payInAdvance)
                        bankCardDialog.show();
                }
            }
        });
    }


    /**
     * Selector entries created in initData and appended by the lookup callbacks. Each CheckBean
     * carries its DataMap, and the submit methods cast the selector tags back to DataMap.
     */
    public List<CheckBean> bankList;
    public List<CheckBean> captainList;
    public List<CheckBean> carList;


    /**
     * shippingOrder is set only in detail mode. tmsOrder is set by the plan callback and stays
     * null until that callback succeeds; the submit methods refuse to proceed while it is null.
     */
    public OrderBean shippingOrder;
    public TmsOrder tmsOrder;
    public List<TimeNodeBean> timeNodes = new ArrayList<>();
    public List<TabCellsInputBean> goodsRows = new ArrayList<>();
    public List<TabCellsBean> paymentRows = new ArrayList<>();


    /**
     * Null becomes an empty string, and anything else becomes its string form through
     * concatenation. For example, Integer 7 gives "7", and a null contacter gives "".
     */
    public String toStringOrEmpty(Object sender) {
        return sender != null ? "" + sender : "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mCbWhoPay.setOnCheckedChangeListener(this);
        mCbInsurance.setOnCheckedChangeListener(this);
    }

    /**
     * The payee box shows only the selector that matches its state. The insurance box shows the
     * estimate when checked and hides it otherwise, which also decides whether the submit methods
     * send insurance fields.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_who_pay_type:
                if (isChecked) {
                    mCbWhoPay.setText("车队长收款");
                    tcvCapTureSelect.setVisibility(View.VISIBLE);
                    tcvBankSelect.setVisibility(View.GONE);
                } else {
                    mCbWhoPay.setText("本人收款");
                    tcvCapTureSelect.setVisibility(View.GONE);
                    tcvBankSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cb_insurance_type:
                mTvInsurancePrice.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Dispatches the three bound clicks: recalculating the insurance estimate, submitting, and
     * opening the contract PDF.
     */
    @OnClick({R.id.tv_insurance_price, R.id.btn_sure, R.id.tv_contract})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_insurance_price:
                // Estimate = goods cost × entered quantity × insurance rate ÷ 10000. With cost
                // 2000, quantity 35 and rate 3: 2000 × 35 × 3 ÷ 10000 = 21. If the quantity cell
                // is empty or not a number, parsing throws and the text becomes a placeholder
                // ending in an asterisk.
                if (tmsOrder.getInsureEnable() == 1) {
                    try {

                        mTvInsurancePrice.setText("预估保费：¥ " + TextUtil.formatDouble((tmsOrder.getGoodsCost() * Double.valueOf(goodsRows.get(1).getLine4().getMessage()) * tmsOrder.getInsureRate()) / 10000.0));
                    } catch (Exception e) {
                        mTvInsurancePrice.setText("预估保费：¥*");
                    }
                    mTvInsurancePrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_sure:
                // isgrab defaults to false, so only intents from startGrab reach robOrder.
                if (!getIntent().getBooleanExtra("isgrab", false)) {
                    dispatchOrder();
                } else {
                    robOrder();
                }
                break;
            case R.id.tv_contract:
                // Opens the contract PDF in CommWebViewActivity.
                CommWebViewActivity.launchLocal(this, true, "https://files.example/android/apk/20211203/21_1638525135497.pdf");
                break;
        }
    }


    /**
     * Loads the plan for the scanned code and fills the header, goods row, fees, pay-in-advance
     * state and insurance estimate. It finishes by starting loadBankCards.
     */
    public final void loadOrderByCode(String orderCode) {
        ((GetRequest) OkGo.get("https://www.freight.example/order/v1/order/getByOrderCode").params("orderCode", orderCode)).execute(new JsonCallback<QueryMsg<TmsOrder>>(this, true) {
            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onSuccess(Response<QueryMsg<TmsOrder>> response, String msg) {
                // If the body data is null, every view stays as initView left it, and the submit
                // methods will refuse to send.
                tmsOrder = response.body().data;
                if (tmsOrder == null) {
                    return;
                }
                // Unlike the detail path, a missing rule also counts as isMoneyHide true, so
                // amounts are shown in that case too.
                boolean isMoneyHide = tmsOrder.getTmsOrderRule() == null || tmsOrder.getTmsOrderRule().getDisplayAmountEnable() != 1;
                tvNameSend.setText(tmsOrder.getOrderLoadContacter());
                tvInfoSend.setText(tmsOrder.getLoadProvinceName() + " " + tmsOrder.getLoadCityName() + " " + tmsOrder.getLoadAreaName());
                tvAddrSend.setText(tmsOrder.getOrderLoadAddress());
                tvNameEnd.setText(tmsOrder.getOrderUnloadContacter());
                tvInfoEnd.setText(tmsOrder.getUnloadProvinceName() + " " + tmsOrder.getUnloadCityName() + " " + tmsOrder.getUnloadAreaName());
                tvAddrEnd.setText(tmsOrder.getOrderUnloadDetail());
                rvCompanyDetail.setValue(tmsOrder.getGroupCompany());
                rvOrdernumDetail.setValue(tmsOrder.getOrderCode());
                // Only the first goods entry is used. Its quantity cell is prefilled with "35",
                // and the insurance estimate below assumes that same 35.
                List<TmsOrderGoods> goods = tmsOrder.getTmsOrderGoodsList();
                if (goods != null && goods.size() > 0) {
                    TmsOrderGoods mGlistBean = goods.get(0);
                    goodsRows.clear();
                    goodsRows.add(new TabCellsInputBean("货物名称", true, false, "计价方式", true, false, "运费单价", true, false, "配送量", true, false));
                    goodsRows.add(new TabCellsInputBean(mGlistBean.getGoodsName(), false, false, mGlistBean.getGoodsSettlementUnit(), false, false, isMoneyHide ? ("" + TextUtil.formatDouble(tmsOrder.getOrderSettlementUnitprice())) : getResources().getString(R.string.money_hide), false, false, "35", false, true));
                    mGoodsManger.setData(goodsRows);
                }
                rvMessfeeDetail.setValue(TextUtil.formatDouble(tmsOrder.getLogisticsInfoFee()));
                // btnSure's tag records whether the success message should say "awaiting review"
                // (true) or "awaiting pickup" (false). It is true only when pay-in-advance is
                // enabled, review is required (examine 1) and the review type is not 1. Every
                // other combination stores false. Both success dialogs cast this tag, so it must
                // be set before a submit succeeds.
                if (tmsOrder.getTmsOrderRule() != null && tmsOrder.getTmsOrderRule().getPayInAdvanceEnable() == 1d) {
                    if (tmsOrder.getTmsOrderRule().getPayInAdvanceExamine() == 1) {
                        if (tmsOrder.getTmsOrderRule().getPayInAdvanceExamineType() == 1) {
                            btnSure.setTag(false);
                        } else {
                            btnSure.setTag(true);
                        }
                    } else {
                        btnSure.setTag(false);
                    }
                    payInAdvance = true;
                    rvPayMentDetail.setValue(TextUtil.formatDouble( tmsOrder.getTmsOrderRule().getPayInAdvanceAmount()));
                    tcvBankSelect.getTitlevalueView().setText("请选择");
                } else {
                    btnSure.setTag(false);
                    payInAdvance = false;
                    rvPayMentDetail.setVisibility(View.GONE);
                    tcvBankSelect.getTitlevalueView().setText("请选择（非必选）");
                }
                // Same formula as onClick, using the prefilled quantity 35. For example, cost 1000
                // and rate 2 give 1000 × 35 × 2 ÷ 10000 = 7.
                if (tmsOrder.getInsureEnable() == 1) {
                    try {
                        mTvInsurancePrice.setText("预估保费：¥ " + TextUtil.formatDouble((tmsOrder.getGoodsCost() * 35.0 * tmsOrder.getInsureRate()) / 10000.0));
                    } catch (Exception e) {
                        mTvInsurancePrice.setText("预估保费：¥*");
                    }
                    mTvInsurancePrice.setVisibility(View.VISIBLE);
                } else {
                    mTvInsurancePrice.setVisibility(View.GONE);
                }
                loadBankCards();
            }
        });
    }

    /**
     * Fetches page 1, up to 100 rows, of captains the driver has joined (joinStatus 1). Each
     * captain becomes an entry labelled with a 车队长 prefix and carrying its DataMap.
     */
    public final void loadCaptains() {
        HttpParams params = new HttpParams();
        params.put("driverId", Constant.mPreManager.getUserId());
        params.put("joinStatus", 1);
        params.put("rows", 100);
        params.put("page", 1);
        ((GetRequest) OkGo.get("https://www.freight.example/user/v1/tmsCaptain/driverCaptainList").params(params)).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                List<DataMap<String, Object>> mListBeans = response.body().getData().getList();
                // There is no size check; an empty list simply adds nothing before the selector is
                // refreshed.
                for (DataMap data : mListBeans) {
                    captainList.add(new CheckBean("车队长：" + data.getAllString("carCaptainName"), data));
                }
                tcvCapTureSelect.setListBottomData(captainList);
            }
        });
    }

    /**
     * Fetches the driver's cars with status 1. The response data is a plain list rather than a
     * paged ListInfo, and each entry is labelled by its carCode.
     */
    public final void loadMyCars(int id) {
        ((GetRequest) ((GetRequest) OkGo.get("https://www.freight.example/user/v1/tmsUserCar/myCarList").params("userId", id)).params("status", 1)).execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, true) {
            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onSuccess(Response<QueryMsg<List<DataMap<String, Object>>>> response, String msg) {
                List<DataMap<String, Object>> mListBeans = response.body().getData();
                for (DataMap data : mListBeans) {
                    carList.add(new CheckBean(data.getAllString("carCode"), data));
                }
                tcvCarcoodSelect.setListBottomData(carList);
            }
        });
    }

    /**
     * Validates in this order: a goods row exists, a quantity is typed, a bank card is chosen when
     * the driver is payee under pay-in-advance, a car is chosen, the plan is loaded, and the
     * quantity is not above the plan's waiting quantity. Each failure shows a toast and returns
     * without sending a request.
     */
    public final void robOrder() {
        // Fewer than two rows means the plan callback never added the editable goods row.
        if (goodsRows.size() < 2) {
            showToast("货物信息有误，请退出重试");
            return;
        }
        if (goodsRows.get(1).getLine4().getMessage().isEmpty()) {
            showToast("请输入派车量");
            return;
        }
        // A bank card is required only when the driver is payee and pay-in-advance is on. A
        // captain payee or an optional card skips this check.
        if (!mCbWhoPay.isChecked() && payInAdvance) {
            if (tcvBankSelect.getTitlevalueView().getTag() == null) {
                showToast("请选择收款账户");
                return;
            }
        }
        if (tcvCarcoodSelect.getTitlevalueView().getTag() == null) {
            showToast("请选择车辆");
            return;
        }
        if (tmsOrder == null) {
            showToast("计划信息有误，请退出重试！");
            return;
        }
        // Equal quantities pass. For example, waiting 30 with entry 35 is rejected, and entry 30
        // passes. With no goods list, waitNum stays 0, so any positive entry is rejected. A
        // non-numeric entry throws and shows the "check quantity" toast.
        try {
            List<TmsOrderGoods> mList = tmsOrder.getTmsOrderGoodsList();
            double waitNum = 0;
            if (mList != null && mList.size() >= 1) {
                waitNum = mList.get(0).getGoodsWaitQty();
            }
            if (waitNum < Double.valueOf(goodsRows.get(1).getLine4().getMessage())) {
                showToast("派单货量应小于计划货量！");
                return;
            }
        } catch (Exception e) {
            showToast("请检查输入货量！");
            return;
        }
        // The car tag is non-null by the earlier check. The card and captain tags may still be
        // null.
        DataMap card = (DataMap) tcvBankSelect.getTitlevalueView().getTag();
        DataMap car = (DataMap) tcvCarcoodSelect.getTitlevalueView().getTag();
        DataMap captain = (DataMap) tcvCapTureSelect.getTitlevalueView().getTag();
        HttpParams params = new HttpParams();
        params.put("shippingDriverId", Constant.mPreManager.getUserId());
        params.put("shippingCarId", car.getAllString("carId"));
        params.put("orderId", tmsOrder.getOrderId());
        params.put("logisticsGroupId", tmsOrder.getGroupId());
        params.put("shippingFreightTotal", goodsRows.get(1).getLine4().getMessage());
        params.put("shippingDriverMobile", Constant.mPreManager.getMobile());
        // Captain payee: source 2 and the captain's userId are sent only if a captain was chosen.
        // Otherwise no pay source is sent.
        if (mCbWhoPay.isChecked()) {
            if (captain != null) {
                params.put("shippingPaySource", 2);
                params.put("shippingPayUserId", captain.getInteger("userId"));
            }
        } else {
            if (card != null) {
                // A chosen card must belong to the logged-in user. If it does not, submission
                // stops with a toast.
                if (Constant.mPreManager.getUserId() == card.getInteger("userId")) {
                    params.put("shippingPaySource", 1);
                    params.put("shippingPayBank", card.getAllString("bindBankAccount"));
                    params.put("shippingPayCardId", card.getAllString("bindId"));
                    params.put("shippingPayUserId", card.getInteger("userId"));
                } else {
                    showToast("银行卡与本人不一致，请退出刷新重试！");
                    return;
                }
            }
        }
        // Insurance fields are sent only while the estimate is visible. goodsCost is the plan's
        // cost when insured and 0 otherwise.
        if (mTvInsurancePrice.getVisibility() == View.VISIBLE) {
            params.put("driverInsureEnable", mCbInsurance.isChecked() ? 1 : 0);
            if (mCbInsurance.isChecked()) {
                params.put("goodsCost", tmsOrder.getGoodsCost());
            } else {
                params.put("goodsCost", 0);
            }
        }
        // The remark is always sent, even when empty, unlike dispatchOrder.
        params.put("shippingOtherAmtDesc", ViewHelper.getViewText(rvCommentDetail.getValueView()));
        ((PostRequest) OkGo.post("https://www.freight.example/order/v1/tmsShipping/appRobShipping").params(params)).execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                                                                              @Override
                                                                              public void onError(String message) {
                                                                                  super.onError(message);
                                                                              }

                                                                              @Override
                                                                              public void onFail(int code, String message) {
                                                                                  super.onFail(code, message);
                                                                              }

                                                                              @Override
                                                                              public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                                                                                  // The message picks 待审核 or 待提货 from btnSure's tag.
                                                                                  // The listener ignores confirm, so either button
                                                                                  // finishes the activity.
                                                                                  new DisplayedDialog(OrderDetailActivity.this).setNegativeButton("返回").setPositiveButton("确定").setTitle1("抢单成功，请到 运单-" + (((boolean) btnSure.getTag()) ? "待审核" : "待提货") + " 进行查看吧！")
                                                                                          .setOnListener(new DisplayedDialog.OnCloseListener() {
                                                                                              @Override
                                                                                              public void onClick(Dialog dialog, boolean confirm) {
                                                                                                  finish();
                                                                                              }
                                                                                          }).show();
                                                                              }
                                                                          }
        );

    }

    /**
     * Same validation, payee and insurance rules as robOrder. It posts to the code-based save
     * endpoint instead, omits logisticsGroupId, and sends the remark only when it is non-empty.
     */
    public final void dispatchOrder() {
        if (goodsRows.size() < 2) {
            showToast("货物信息有误，请退出重试");
            return;
        }
        if (goodsRows.get(1).getLine4().getMessage().isEmpty()) {
            showToast("请输入派车量");
            return;
        }
        if (!mCbWhoPay.isChecked() && payInAdvance) {
            if (tcvBankSelect.getTitlevalueView().getTag() == null) {
                showToast("请选择收款账户");
                return;
            }
        }
        if (tcvCarcoodSelect.getTitlevalueView().getTag() == null) {
            showToast("请选择车辆");
            return;
        }
        if (tmsOrder == null) {
            showToast("计划信息有误，请退出重试！");
            return;
        }
        try {
            List<TmsOrderGoods> mList = tmsOrder.getTmsOrderGoodsList();
            double waitNum = 0;
            if (mList != null && mList.size() >= 1) {
                waitNum = mList.get(0).getGoodsWaitQty();
            }
            if (waitNum < Double.valueOf(goodsRows.get(1).getLine4().getMessage())) {
                showToast("派单货量应小于计划货量！");
                return;
            }
        } catch (Exception e) {
            showToast("请检查输入货量！");
            return;
        }
        DataMap card = (DataMap) tcvBankSelect.getTitlevalueView().getTag();
        DataMap car = (DataMap) tcvCarcoodSelect.getTitlevalueView().getTag();
        DataMap captain = (DataMap) tcvCapTureSelect.getTitlevalueView().getTag();
        HttpParams params = new HttpParams();
        params.put("shippingDriverId", Constant.mPreManager.getUserId());
        params.put("shippingCarId", car.getAllString("carId"));
        params.put("orderId", tmsOrder.getOrderId());
        params.put("shippingFreightTotal", goodsRows.get(1).getLine4().getMessage());
        params.put("shippingDriverMobile", Constant.mPreManager.getMobile());
        if (mCbWhoPay.isChecked()) {
            if (captain != null) {
                params.put("shippingPaySource", 2);
                params.put("shippingPayUserId", captain.getInteger("userId"));
            }
        } else {
            if (card != null) {
                if (Constant.mPreManager.getUserId() == card.getInteger("userId")) {
                    params.put("shippingPaySource", 1);
                    params.put("shippingPayBank", card.getAllString("bindBankAccount"));
                    params.put("shippingPayCardId", card.getAllString("bindId"));
                    params.put("shippingPayUserId", card.getInteger("userId"));
                } else {
                    showToast("银行卡与本人不一致，请退出刷新重试！");
                    return;
                }
            }
        }
        if (mTvInsurancePrice.getVisibility() == View.VISIBLE) {
            params.put("driverInsureEnable", mCbInsurance.isChecked() ? 1 : 0);
            if (mCbInsurance.isChecked()) {
                params.put("goodsCost", tmsOrder.getGoodsCost());
            } else {
                params.put("goodsCost", 0);
            }
        }
        if (!ViewHelper.getViewText(rvCommentDetail.getValueView()).isEmpty()) {
            params.put("shippingOtherAmtDesc", ViewHelper.getViewText(rvCommentDetail.getValueView()));
        }
        ((PostRequest) OkGo.post("https://www.freight.example/order/v1/tmsShipping/saveByQCode").params(params)).execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                                                                                       @Override
                                                                                       public void onError(String message) {
                                                                                           super.onError(message);
                                                                                       }

                                                                                       @Override
                                                                                       public void onFail(int code, String message) {
                                                                                           super.onFail(code, message);
                                                                                       }

                                                                                       @Override
                                                                                       public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                                                                                           // The tag chooses the "awaiting review" or "awaiting
                                                                                           // pickup" wording. Either dialog button finishes the
                                                                                           // activity.
                                                                                           new DisplayedDialog(OrderDetailActivity.this).setNegativeButton("返回").setPositiveButton("确定").setTitle1("运单派送成功，请到 运单-" + (((boolean) btnSure.getTag()) ? "待审核" : "待提货") + " 进行提货吧！")
                                                                                                   .setOnListener(new DisplayedDialog.OnCloseListener() {
                                                                                                       @Override
                                                                                                       public void onClick(Dialog dialog, boolean confirm) {
                                                                                                           finish();
                                                                                                       }
                                                                                                   }).show();
                                                                                       }
                                                                                   }
        );

    }
}
