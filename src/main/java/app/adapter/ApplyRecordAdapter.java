/*
 * Lists records that each carry a captain name and phone, a creation time and a join status, one
 * DataMap per row. Rows are inflated in onCreateViewHolder, their views are cached in
 * ApplyRecordHolder, and onBindViewHolder fills them. onBindViewHolder also tags each row with its
 * position and makes this adapter its click listener. onClick reads that position back and passes
 * it, with the view, to the listener given to setOnItemClickListener; with no listener set, clicks
 * are ignored.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belteno.freight.R;

import java.util.List;

import app.common.DataMap;

public class ApplyRecordAdapter extends RecyclerView.Adapter<ApplyRecordAdapter.ApplyRecordHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<DataMap<String, Object>> items;
    public ApplyRecordClickListener clickListener;

    public ApplyRecordAdapter(Context context, List<DataMap<String, Object>> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public void onBindViewHolder(ApplyRecordHolder holder, int position) {
        DataMap<String, Object> map = items.get(position);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (map != null) {
            // The prefix is a fleet-captain label, so the row reads as that label followed by the
            // captain's name.
            holder.carNumView.setText("车队长：" + map.getAllString("carCaptainName"));
            holder.driverView.setText(map.getAllString("carCaptainPhone"));
            holder.timeView.setText(map.getAllString("createTime"));
        }
        // joinStatus -1 shows rejected, 0 shows pending review and 1 shows joined successfully.
        // Any other value sets no text, so statusView keeps whatever a recycled row last showed.
        switch (map.getInteger("joinStatus")) {
            case -1:
                holder.statusView.setText("拒绝");
                break;
            case 0:
                holder.statusView.setText("待审核");
                break;
            case 1:
                holder.statusView.setText("加入成功");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(ApplyRecordClickListener listener) {
        this.clickListener = listener;
    }

    public interface ApplyRecordClickListener {
        void onItemClick(View v, int pos);
    }


    @Override
    public ApplyRecordHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ApplyRecordHolder(inflater.inflate(R.layout.adapter_apply_record_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    public class ApplyRecordHolder extends RecyclerView.ViewHolder {
        public TextView carNumView, driverView, statusView, timeView;

        public ApplyRecordHolder(View itemView) {
            super(itemView);
            carNumView = itemView.findViewById(R.id.tv_car_num_item);
            driverView = itemView.findViewById(R.id.tv_driver_item);
            statusView = itemView.findViewById(R.id.tv_apply_statue);
            timeView = itemView.findViewById(R.id.tv_apply_time);
        }
    }
}
