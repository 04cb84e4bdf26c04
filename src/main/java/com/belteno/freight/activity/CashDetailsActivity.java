/*
 * Withdrawal detail screen built entirely from one JSON record that start() passes under the
 * "billlData" extra. initView parses it once into billDetail and picks one of two layouts by
 * recodeStatus. A status of 1 shows the completed state with both timeline steps highlighted and
 * the update time. Any other value shows the pending state with the second step grey and no second
 * time. Both branches show the amount as an absolute value and mask the card number the same way.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belteno.freight.R;

import app.base.BaseActivity;
import app.common.DataMap;
import app.net.http.HttpClient;

import java.lang.reflect.Type;

/**
 * 提现详情
 */
public class CashDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_cash_details_price)
    public TextView tvCashDetailsPrice;
    @BindView(R.id.tv_cash_details_status)
    public TextView tvCashDetailsStatus;
    @BindView(R.id.tv_status_one)
    public TextView tvStatusOne;
    @BindView(R.id.v_line)
    public View vLine;
    @BindView(R.id.tv_status_two)
    public TextView tvStatusTwo;
    @BindView(R.id.tv_status_one_name)
    public TextView tvStatusOneName;
    @BindView(R.id.tv_status_two_name)
    public TextView tvStatusTwoName;
    @BindView(R.id.tv_cash_order_code)
    public TextView tvCashOrderCode;
    @BindView(R.id.tv_cash_bank_card)
    public TextView tvCashBankCard;
    @BindView(R.id.tv_cash_money)
    public TextView tvCashMoney;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.tv_status_one_time)
    public TextView tvStatusOneTime;
    @BindView(R.id.tv_status_two_time)
    public TextView tvStatusTwoTime;
    public DataMap<String, Object> billDetail;


    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_details;
    }


    @Override
    public void initView() {
        Type baseAccountType = new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {
        }.getType();
        billDetail = (DataMap<String, Object>) HttpClient.fromJsonType(getIntent().getStringExtra("billlData"), baseAccountType);
        // Only a recodeStatus of 1 selects the arrived layout; 0 or any other number falls to the
        // pending branch.
        if (billDetail.getInteger("recodeStatus") == 1) {
            // 已到账
            ivBg.setImageResource(R.mipmap.cash_details_bg_is);
            tvCashDetailsStatus.setText("提现已到账");
            tvStatusOneName.setText("提现申请提交");
            tvStatusOneName.setTextColor(Color.parseColor("#FF4A90E2"));
            tvStatusTwoName.setText("已到账");
            tvStatusTwoName.setTextColor(Color.parseColor("#FF4A90E2"));
            vLine.setBackgroundResource(R.mipmap.cash_line_is);
            tvStatusOne.setBackgroundResource(R.drawable.circle_cash);
            tvStatusTwo.setBackgroundResource(R.drawable.circle_cash);

            // Math.abs drops the sign of the stored amount, so a record holding -200.0 shows as
            // ¥200.0 here and as 200.0元 in the money row.
            tvCashDetailsPrice.setText("¥" + Math.abs(billDetail.getDoubleDecimal("recodeAmount")));
            tvStatusOneTime.setText(billDetail.getAllString("createTime"));
            tvStatusTwoTime.setText(billDetail.getAllString("updateTime"));
            tvCashOrderCode.setText(billDetail.getAllString("recodeCode"));
            String carNo = billDetail.getAllString("recodeBankCode");
            // Only card numbers longer than 4 characters are masked: "1234567812345678" becomes
            // "1234 **** **** 5678". Shorter values leave tvCashBankCard with its layout text.
            if (carNo.length() > 4) {
                tvCashBankCard.setText(carNo.substring(0, 4) + " **** **** " + carNo.substring(carNo.length() - 4, carNo.length()));
            }
            tvCashMoney.setText(Math.abs(billDetail.getDoubleDecimal("recodeAmount")) + "元");
        } else {
            ivBg.setImageResource(R.mipmap.cash_details_bg_no);
            tvCashDetailsStatus.setText("提现申请中...");
            tvStatusOneName.setText("提现申请提交");
            tvStatusOneName.setTextColor(Color.parseColor("#FF4A90E2"));
            tvStatusTwoName.setText("预计24小时内到账");
            tvStatusTwoName.setTextColor(Color.parseColor("#333333"));
            vLine.setBackgroundResource(R.mipmap.cash_line_un);
            tvStatusOne.setBackgroundResource(R.drawable.circle_cash_is);
            tvStatusTwo.setBackgroundResource(R.drawable.circle_cash_un);

            tvCashDetailsPrice.setText("¥" + Math.abs(billDetail.getDoubleDecimal("recodeAmount")));
            // Unlike the arrived branch, this one sets no updateTime, so tvStatusTwoTime keeps its
            // layout text.
            tvStatusOneTime.setText(billDetail.getAllString("createTime"));
            tvCashOrderCode.setText(billDetail.getAllString("recodeCode"));
            String carNo = billDetail.getAllString("recodeBankCode");
            if (carNo.length() > 4) {
                tvCashBankCard.setText(carNo.substring(0, 4) + " **** **** " + carNo.substring(carNo.length() - 4, carNo.length()));
            }
            tvCashMoney.setText(Math.abs(billDetail.getDoubleDecimal("recodeAmount")) + "元");
        }
    }

    /**
     * Launches the screen with the raw JSON of one record, which initView parses with Gson into a
     * DataMap. The extra key "billlData" is spelled the same here and in initView, and the two
     * must match.
     */
    public static void start(Activity context, String billData) {
        Intent intent = new Intent(context, CashDetailsActivity.class);
        intent.putExtra("billlData", billData);
        context.startActivity(intent);
    }
}
