/*
 * Connects OrderDetailActivity's fields to views found in an already inflated layout, and later
 * detaches them. The constructor looks up each id under the source view, casts the view to the
 * type its field expects and writes it into the activity. Three of those views also get click
 * listeners that forward to target.onClick. unbind reverses this: it nulls every field the
 * constructor set, removes the three listeners and drops its own reference to the activity. An
 * instance can be unbound once; a second unbind throws.
 */
package com.belteno.freight.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.ScrollRecycleView;
import view.tableview.TableCarCoodView;
import view.tableview.TableCellsInputView;
import view.tableview.TableCellsView;
import view.tableview.TableRowView;

import widget.CommonToolbar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity the constructor filled in so unbind can reach it. The first unbind sets
     * it to null, which is how a second call is detected.
     */
    public OrderDetailActivity target;

    /**
     * The three clickable views are kept here, apart from the activity's fields, so unbind can
     * still remove their listeners after it has nulled those fields.
     */
    public View viewInsurancePrice;
    public View viewSure;
    public View viewContract;

    /**
     * source must be a view whose subtree holds every id used below. Each lookup is required: if
     * an id is missing, or a view has a different type than its field, the Utils call throws and
     * the constructor stops there, leaving later fields unset. The fields are assigned directly,
     * so none of them can be private in OrderDetailActivity.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // The quoted string only feeds the error message that names the field when this lookup
        // fails.
        target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toobar, "field 'commonToolbar'", CommonToolbar.class);
        target.tvNameSend = Utils.findRequiredViewAsType(source, R.id.tv_name_send, "field 'tvNameSend'", TextView.class);
        target.tvInfoSend = Utils.findRequiredViewAsType(source, R.id.tv_info_send, "field 'tvInfoSend'", TextView.class);
        target.tvAddrSend = Utils.findRequiredViewAsType(source, R.id.tv_addr_send, "field 'tvAddrSend'", TextView.class);
        target.tvNameEnd = Utils.findRequiredViewAsType(source, R.id.tv_name_end, "field 'tvNameEnd'", TextView.class);
        target.tvInfoEnd = Utils.findRequiredViewAsType(source, R.id.tv_info_end, "field 'tvInfoEnd'", TextView.class);
        target.tvAddrEnd = Utils.findRequiredViewAsType(source, R.id.tv_addr_end, "field 'tvAddrEnd'", TextView.class);
        // Many rows use the project's TableRowView. The cast checks that the layout declares that
        // class for the id, not just any View.
        target.rvCompanyDetail = Utils.findRequiredViewAsType(source, R.id.rv_company_detail, "field 'rvCompanyDetail'", TableRowView.class);
        target.rvOrdernumDetail = Utils.findRequiredViewAsType(source, R.id.rv_ordernum_detail, "field 'rvOrdernumDetail'", TableRowView.class);
        target.rvCarcoodDetail = Utils.findRequiredViewAsType(source, R.id.rv_carcood_detail, "field 'rvCarcoodDetail'", TableRowView.class);
        target.mRlMoneyLayout = Utils.findRequiredViewAsType(source, R.id.rl_money_details, "field 'mRlMoneyLayout'", RelativeLayout.class);
        target.rvPickWeight = Utils.findRequiredViewAsType(source, R.id.rv_pick_weight, "field 'rvPickWeight'", TableRowView.class);
        target.rvSignWeight = Utils.findRequiredViewAsType(source, R.id.rv_sign_weight, "field 'rvSignWeight'", TableRowView.class);
        target.rvAllMoney = Utils.findRequiredViewAsType(source, R.id.rv_allmoney_detallail, "field 'rvAllMoney'", TableRowView.class);
        target.rvPracticalMoney = Utils.findRequiredViewAsType(source, R.id.rv_practicalmoney_detail, "field 'rvPracticalMoney'", TableRowView.class);
        target.rvDeductMoney = Utils.findRequiredViewAsType(source, R.id.rv_deductmoney_detail, "field 'rvDeductMoney'", TableRowView.class);
        target.rvLosstypeDetail = Utils.findRequiredViewAsType(source, R.id.rv_losstype_detail, "field 'rvLosstypeDetail'", TableRowView.class);
        target.rvRisetypeDetail = Utils.findRequiredViewAsType(source, R.id.rv_risetype_detail, "field 'rvRisetypeDetail'", TableRowView.class);
        target.rvAllowloseweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_allowloseweight_detail, "field 'rvAllowloseweightDetail'", TableRowView.class);
        target.rvAllowriseweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_allowriseweight_detail, "field 'rvAllowriseweightDetail'", TableRowView.class);
        target.rvLosepaymentDetail = Utils.findRequiredViewAsType(source, R.id.rv_losepayment_detail, "field 'rvLosepaymentDetail'", TableRowView.class);
        target.rvRisepaymentDetail = Utils.findRequiredViewAsType(source, R.id.rv_risepayment_detail, "field 'rvRisepaymentDetail'", TableRowView.class);
        target.rvCommentDetail = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail, "field 'rvCommentDetail'", TableRowView.class);
        target.rvMessfeeDetail = Utils.findRequiredViewAsType(source, R.id.rv_messfee_detail, "field 'rvMessfeeDetail'", TableRowView.class);
        target.rvInsuranceDetail = Utils.findRequiredViewAsType(source, R.id.rv_insurance_detail, "field 'rvInsuranceDetail'", TableRowView.class);
        target.rvPayMentDetail = Utils.findRequiredViewAsType(source, R.id.rv_payment_detail, "field 'rvPayMentDetail'", TableRowView.class);
        target.rvShouDetail = Utils.findRequiredViewAsType(source, R.id.rv_shou_people, "field 'rvShouDetail'", TableRowView.class);
        // Three selectors share TableCarCoodView; only their ids tell them apart.
        target.tcvCarcoodSelect = Utils.findRequiredViewAsType(source, R.id.tcv_carcood_select, "field 'tcvCarcoodSelect'", TableCarCoodView.class);
        target.mCbWhoPay = Utils.findRequiredViewAsType(source, R.id.cb_who_pay_type, "field 'mCbWhoPay'", CheckBox.class);
        target.tcvBankSelect = Utils.findRequiredViewAsType(source, R.id.tcv_bank_select, "field 'tcvBankSelect'", TableCarCoodView.class);
        target.tcvCapTureSelect = Utils.findRequiredViewAsType(source, R.id.tcv_capture_select, "field 'tcvCapTureSelect'", TableCarCoodView.class);
        target.mCbInsurance = Utils.findRequiredViewAsType(source, R.id.cb_insurance_type, "field 'mCbInsurance'", CheckBox.class);
        // For clickable views the lookup and the cast are split. The uncast View is stored and
        // given a listener, while the cast result goes into the typed field. The description names
        // both the field and onClick, so a missing id reports both uses.
        View view = Utils.findRequiredView(source, R.id.tv_insurance_price, "field 'mTvInsurancePrice' and method 'onClick'");
        target.mTvInsurancePrice = Utils.castView(view, R.id.tv_insurance_price, "field 'mTvInsurancePrice'", TextView.class);
        viewInsurancePrice = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // re-enabled on the main thread, so a quick double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same target.onClick and pass the clicked view; that
                // argument is the only difference between them.
                target.onClick(v);
            }
        });
        // The local view is reused for each clickable view. Its earlier value is already saved in
        // viewInsurancePrice, so overwriting it loses nothing.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llCarcoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_carcood_detail, "field 'llCarcoodDetail'", LinearLayout.class);
        target.rlPickUpLayout = Utils.findRequiredViewAsType(source, R.id.rl_pickup_layout, "field 'rlPickUpLayout'", RelativeLayout.class);
        target.rvPickupweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_pickupweight_detail, "field 'rvPickupweightDetail'", TableRowView.class);
        target.rvAccountweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_accountweight_detail, "field 'rvAccountweightDetail'", TableRowView.class);
        target.rvSigninweightDetail = Utils.findRequiredViewAsType(source, R.id.rv_signinweight_detail, "field 'rvSigninweightDetail'", TableRowView.class);
        target.rvAccountmoneyDetail = Utils.findRequiredViewAsType(source, R.id.rv_accountmoney_detail, "field 'rvAccountmoneyDetail'", TableRowView.class);
        target.tvPlantitleFacehome = Utils.findRequiredViewAsType(source, R.id.tv_plantitle_facehome, "field 'tvPlantitleFacehome'", TextView.class);
        target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
        target.rlvImage2 = Utils.findRequiredViewAsType(source, R.id.rlv_image2, "field 'rlvImage2'", RecyclerView.class);
        target.rlPickupPhoto = Utils.findRequiredViewAsType(source, R.id.rl_pickup_photo, "field 'rlPickupPhoto'", RelativeLayout.class);
        target.tvSigninFacehome = Utils.findRequiredViewAsType(source, R.id.tv_signin_facehome, "field 'tvSigninFacehome'", TextView.class);
        target.rlSigninPhoto = Utils.findRequiredViewAsType(source, R.id.rl_signin_photo, "field 'rlSigninPhoto'", RelativeLayout.class);
        // recyclerView_timenode is typed as the project's ScrollRecycleView, not the plain
        // RecyclerView used for the two image lists above it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_timenode, "field 'mRecyclerView'", ScrollRecycleView.class);
        target.mGoodsManger = Utils.findRequiredViewAsType(source, R.id.tmv_goods_manger, "field 'mGoodsManger'", TableCellsInputView.class);
        target.mRlRiseLossDetails = Utils.findRequiredViewAsType(source, R.id.rl_riseloss_details, "field 'mRlRiseLossDetails'", RelativeLayout.class);
        target.mPaymentManger = Utils.findRequiredViewAsType(source, R.id.tmv_payment_manger, "field 'mPaymentManger'", TableCellsView.class);
        // The three line views are looked up without a type, so their fields only need to be View
        // and no cast is done.
        target.line1Detail = Utils.findRequiredView(source, R.id.line1_detail, "field 'line1Detail'");
        target.line2Detail = Utils.findRequiredView(source, R.id.line2_detail, "field 'line2Detail'");
        target.line3Detail = Utils.findRequiredView(source, R.id.line3_detail, "field 'line3Detail'");
        // mCbContract gets no listener; only tv_contract, bound next, forwards clicks.
        target.mCbContract = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'mCbContract'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'mTvContract' and method 'onClick'");
        target.mTvContract = Utils.castView(view, R.id.tv_contract, "field 'mTvContract'", TextView.class);
        viewContract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must run once, after the views are no longer needed. It copies target into a local so the
     * field can be cleared before the views are released.
     */
    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second call finds target already null and throws, instead of working on listener
        // fields that were nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before the per-field work, so the binding counts as released even if a
        // later line throws.
        this.target = null;

        // Nulling each field drops the activity's references to the views. This list mirrors the
        // constructor's, so a field added there must also be cleared here.
        target.commonToolbar = null;
        target.tvNameSend = null;
        target.tvInfoSend = null;
        target.tvAddrSend = null;
        target.tvNameEnd = null;
        target.tvInfoEnd = null;
        target.tvAddrEnd = null;
        target.rvCompanyDetail = null;
        target.rvOrdernumDetail = null;
        target.rvCarcoodDetail = null;
        target.mRlMoneyLayout = null;
        target.rvPickWeight = null;
        target.rvSignWeight = null;
        target.rvAllMoney = null;
        target.rvPracticalMoney = null;
        target.rvDeductMoney = null;
        target.rvLosstypeDetail = null;
        target.rvRisetypeDetail = null;
        target.rvAllowloseweightDetail = null;
        target.rvAllowriseweightDetail = null;
        target.rvLosepaymentDetail = null;
        target.rvRisepaymentDetail = null;
        target.rvCommentDetail = null;
        target.rvMessfeeDetail = null;
        target.rvInsuranceDetail = null;
        target.rvPayMentDetail = null;
        target.rvShouDetail = null;
        target.tcvCarcoodSelect = null;
        target.mCbWhoPay = null;
        target.tcvBankSelect = null;
        target.tcvCapTureSelect = null;
        target.mCbInsurance = null;
        target.mTvInsurancePrice = null;
        target.btnSure = null;
        target.llCarcoodDetail = null;
        target.rlPickUpLayout = null;
        target.rvPickupweightDetail = null;
        target.rvAccountweightDetail = null;
        target.rvSigninweightDetail = null;
        target.rvAccountmoneyDetail = null;
        target.tvPlantitleFacehome = null;
        target.rlvImage = null;
        target.rlvImage2 = null;
        target.rlPickupPhoto = null;
        target.tvSigninFacehome = null;
        target.rlSigninPhoto = null;
        target.mRecyclerView = null;
        target.mGoodsManger = null;
        target.mRlRiseLossDetails = null;
        target.mPaymentManger = null;
        target.line1Detail = null;
        target.line2Detail = null;
        target.line3Detail = null;
        target.mCbContract = null;
        target.mTvContract = null;

        // Removing the listener cuts the link from the view to the anonymous listener, which
        // captured target. Without this, the view would keep the activity reachable.
        viewInsurancePrice.setOnClickListener(null);
        viewInsurancePrice = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewContract.setOnClickListener(null);
        viewContract = null;
    }
}
