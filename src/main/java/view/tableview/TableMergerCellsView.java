/*
 * Builds a merged-cell table block from an inflated layout that holds four column containers.
 * setData fills three columns row by row, one inflated text cell per bean in each column, so rows
 * line up by index. setPrice puts one cell in the price column that fills it, so a single price
 * spans all rows. The column fields are bound only by the attribute constructor, so setData and
 * setPrice rely on that constructor having run.
 */
package view.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belteno.app.common.R;

import java.util.List;

/**
 * show：   表格合并单元视图：商品名称、价格类型、送车数量按行填充，价格单独一列
 */

public class TableMergerCellsView extends RelativeLayout {

    /**
     * Kept so setData and setPrice can inflate cells without fetching an inflater each time.
     */
    public LayoutInflater inflater;
    public LinearLayout llGoodsName;
    public LinearLayout llPriceType;
    public LinearLayout llPrice;
    public LinearLayout llSendCarNum;

    public TableMergerCellsView(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses this constructor, and it is the only one that inflates the layout
     * and binds the column fields.
     */
    public TableMergerCellsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // Passing this as root attaches the layout's children to this view, so findViewById on the
        // returned view reaches them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_table_mergercells, this);
        llGoodsName = (LinearLayout) view.findViewById(R.id.ll_goodsname_layout);
        llPriceType = (LinearLayout) view.findViewById(R.id.ll_pricetype_layout);
        llPrice = (LinearLayout) view.findViewById(R.id.ll_price_layout);
        llSendCarNum = (LinearLayout) view.findViewById(R.id.ll_sendcarnum_layout);
    }

    /**
     * The three row columns are cleared first, so a repeated call replaces rows instead of
     * appending them. The price column is left to setPrice. Three beans give three cells per
     * column, with bean i in row i of each; an empty list leaves the columns empty.
     */
    public void setData(List<MergerCellsBean> beans) {
        llGoodsName.removeAllViews();
        llPriceType.removeAllViews();
        llSendCarNum.removeAllViews();
        for (MergerCellsBean bean : beans) {
            // With a null parent, the cell's layout_ attributes are not applied, and the column
            // gives it default params on addView.
            TextView tvGoodsName = (TextView) inflater.inflate(R.layout.textview_table, null);
            TextView tvPriceType = (TextView) inflater.inflate(R.layout.textview_table, null);
            TextView tvSendCarNum = (TextView) inflater.inflate(R.layout.textview_table, null);
            llGoodsName.addView(tvGoodsName);
            llPriceType.addView(tvPriceType);
            llSendCarNum.addView(tvSendCarNum);
            tvGoodsName.setText(bean.getGoodsName());
            tvPriceType.setText(bean.getPriceType());
            tvSendCarNum.setText(bean.getSendCarNum());
        }
    }

    /**
     * 设置价格，填满价格列
     *
     * @param price
     */
    public void setPrice(String price) {
        // Clears any earlier price, so repeated calls still show one cell.
        llPrice.removeAllViews();
        TextView tvPrice = (TextView) inflater.inflate(R.layout.textview_table, null);
        // MATCH_PARENT in both directions stretches the one cell over the whole column height,
        // which makes it read as a merged cell beside several rows.
        tvPrice.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llPrice.addView(tvPrice);
        tvPrice.setText(price);
    }
}
