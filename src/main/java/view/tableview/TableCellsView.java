/*
 * Three-column price table filled from a list of TabCellsBean: each bean adds one text cell to the
 * payment type column, one to the price column and one to the code column, so row i of every
 * column comes from bean i. setData clears all three columns first, so each call replaces the
 * previous rows, and an empty list leaves the table empty.
 */
package view.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belteno.app.common.R;

import java.util.List;

/**
 * 用来统计价格的表格
 * TableCellsView
 */

public class TableCellsView extends RelativeLayout {
    public LinearLayout llPaymentType, llPayment, llPaymentCood;
    public LayoutInflater inflater;

    public TableCellsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Skips initView, so the columns stay null and setData cannot be used on views made this way.
     */
    public TableCellsView(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_table_cells, this);
        //初始化UI
        llPaymentType = (LinearLayout) v.findViewById(R.id.ll_paymenttype_layout);
        llPayment = (LinearLayout) v.findViewById(R.id.ll_payment_layout);
        llPaymentCood = (LinearLayout) v.findViewById(R.id.ll_paymentcood_layout);
    }
    public void setData(List<TabCellsBean> mList) {
        llPaymentType.removeAllViews();
        llPayment.removeAllViews();
        llPaymentCood.removeAllViews();
        for (TabCellsBean tabCellsBean : mList) {
            TextView review_paymenttype_tv = (TextView) inflater.inflate(R.layout.textview_table, null);
            TextView review_payment_tv = (TextView) inflater.inflate(R.layout.textview_table, null);
            TextView review_paymentcood_tv = (TextView) inflater.inflate(R.layout.textview_table, null);
            // Adding to all three columns in the same iteration keeps the columns the same length
            // and aligned row by row.
            llPaymentType.addView(review_paymenttype_tv);
            llPayment.addView(review_payment_tv);
            llPaymentCood.addView(review_paymentcood_tv);
            review_paymenttype_tv.setText(tabCellsBean.getPaymentType());
            review_payment_tv.setText(tabCellsBean.getPaymentPrice());
            review_paymentcood_tv.setText(tabCellsBean.getPaymentCood());
        }
    }
}
