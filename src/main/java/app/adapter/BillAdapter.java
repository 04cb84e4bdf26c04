/*
 * Displays billing records, one DataMap per row, showing an income label qualified by status, the
 * amount, a record code and a time. onCreateViewHolder inflates item_bill through the stored
 * Context, and BillHolder caches its views. onBindViewHolder fills the views and tags the row with
 * its DataMap. onClick hands that map to the BillClickListener set with setOnItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belteno.freight.R;

import java.util.List;

import app.common.DataMap;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> implements View.OnClickListener {

    public List<DataMap<String, Object>> items;
    public BillClickListener clickListener;
    public Context context;

    public BillAdapter(Context context, List<DataMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {
        DataMap<String, Object> map = items.get(position);
        // recodeStatus -1 maps to failed, 0 to being credited and 1 to succeeded. Any other value
        // leaves str empty, so the label shows the freight-income text with nothing inside the
        // brackets.
        int status = map.getInteger("recodeStatus");
        String str = "";
        switch (status) {
            case -1:
                str = "失败";
                break;
            case 0:
                str = "入账中";
                break;
            case 1:
                str = "成功";
                break;
        }
        // The icon and price colour are set on every bind, so each row looks the same regardless
        // of status.
        holder.iconView.setBackgroundResource(R.mipmap.bill_car_icon);
        holder.typeView.setText("运费收入（" + str + ")");
        // Every amount gets a leading plus sign whatever the status; the number's formatting comes
        // from DataMap.getDoubleDecimalString.
        holder.priceView.setText("+ " + map.getDoubleDecimalString("recodeAmount"));
        holder.orderCodeView.setText("账单流水号：" + map.getAllString("recodeCode"));
        holder.priceView.setTextColor(Color.parseColor("#E8521D"));
        holder.itemView.setTag(map);
        holder.itemView.setOnClickListener(this);
        holder.timeView.setText(map.getAllString("createTime"));
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }
        // Only a click on a view with id rl_bill_layout reaches the listener, so the root of
        // item_bill must carry that id.
        switch (v.getId()) {
            case R.id.rl_bill_layout:
                clickListener.onBillClick((DataMap<String, Object>) v.getTag());
                break;
        }
    }

    public void setOnItemClickListener(BillClickListener listener) {
        this.clickListener = listener;
    }

    public interface BillClickListener {
        void onBillClick(DataMap<String, Object> map);
    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
        return new BillHolder(view);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so items must be non-null before the RecyclerView asks for
        // a count.
        return items.size();
    }

    public class BillHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView typeView, orderCodeView, timeView, priceView;

        public BillHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_bill_type);
            typeView = itemView.findViewById(R.id.tv_bill_type);
            orderCodeView = itemView.findViewById(R.id.tv_bill_order_code);
            timeView = itemView.findViewById(R.id.tv_bill_time);
            priceView = itemView.findViewById(R.id.tv_bill_price);
        }
    }
}
