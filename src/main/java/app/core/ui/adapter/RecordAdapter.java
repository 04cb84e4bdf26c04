package app.core.ui.adapter;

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

/**
 * Wallet account records (queryRecodeList): freight income (recodeType 1) and withdrawals. Rows
 * use the bill row layout; a row click passes the row's DataMap on.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> implements View.OnClickListener {

    public Context context;
    public List<DataMap<String, Object>> items;
    public OnItemClickListener listener;

    public RecordAdapter(Context context, List<DataMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        DataMap<String, Object> map = items.get(position);
        String status = "";
        // recodeStatus -1 failed, 0 in progress, 1 done.
        switch (map.getInteger("recodeStatus")) {
            case -1:
                status = "失败";
                break;
            case 0:
                status = map.getInteger("recodeType") == 1 ? "入账中" : "申请中";
                break;
            case 1:
                status = "成功";
                break;
        }
        if (map.getInteger("recodeType") == 1) {
            holder.typeView.setText("运费收入（" + status + ")");
            holder.priceView.setText("+ " + map.getDoubleDecimalString("recodeAmount"));
            holder.priceView.setTextColor(Color.parseColor("#E8521D"));
        } else {
            holder.typeView.setText("提现（" + status + ")");
            holder.priceView.setText("- " + map.getDoubleDecimalString("recodeAmount"));
            holder.priceView.setTextColor(Color.parseColor("#333333"));
        }
        holder.iconView.setBackgroundResource(R.mipmap.bill_car_icon);
        holder.orderCodeView.setText("账单流水号：" + map.getAllString("recodeCode"));
        holder.timeView.setText(map.getAllString("createTime"));
        holder.itemView.setTag(map);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((DataMap<String, Object>) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DataMap<String, Object> data);
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView typeView, orderCodeView, timeView, priceView;

        public RecordHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_bill_type);
            typeView = itemView.findViewById(R.id.tv_bill_type);
            orderCodeView = itemView.findViewById(R.id.tv_bill_order_code);
            timeView = itemView.findViewById(R.id.tv_bill_time);
            priceView = itemView.findViewById(R.id.tv_bill_price);
        }
    }
}
