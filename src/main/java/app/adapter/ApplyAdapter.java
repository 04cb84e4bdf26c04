/*
 * Shows application records in a RecyclerView, one row per DataMap, with the driver name, mobile
 * number and creation time. onCreateViewHolder inflates the row, and ApplyHolder caches its three
 * text views. onBindViewHolder fills those views and tags the row with its position. The adapter
 * is its own click listener: onClick turns that tag back into a position and passes it to the
 * listener set with setOnItemClickListener, and a click with no listener set is ignored.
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

public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ApplyHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<DataMap<String, Object>> items;
    public ApplyClickListener itemClickListener;
    /**
     * When true, every bound row gets its time view hidden; the constructor sets it, and nothing
     * in this class changes it afterwards.
     */
    public boolean hideTime;

    public ApplyAdapter(Context context, List<DataMap<String, Object>> items, boolean hideTime) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.hideTime = hideTime;
    }



    @Override
    public void onBindViewHolder(ApplyHolder holder, int position) {
        DataMap<String, Object> map = items.get(position);
        // The tag holds the position as of this bind, and onClick casts it back to Integer, so
        // nothing else may put a different object in the row tag.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (map != null) {
            holder.carNumView.setText(map.getAllString("driverName"));
            holder.driverView.setText(map.getAllString("userMobile"));
            holder.timeView.setText(map.getAllString("createTime"));
        }
        // This branch only hides the view; nothing here sets it back to visible.
        if (hideTime) {
            holder.timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(ApplyClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ApplyClickListener {
        void onItemClick(View v, int pos);
    }


    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ApplyHolder(inflater.inflate(R.layout.adapter_apply_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    public class ApplyHolder extends RecyclerView.ViewHolder {
        public TextView carNumView, driverView, timeView;

        public ApplyHolder(View itemView) {
            super(itemView);
            carNumView = itemView.findViewById(R.id.tv_car_num_item);
            driverView = itemView.findViewById(R.id.tv_driver_item);
            timeView = itemView.findViewById(R.id.tv_apply_time);
        }
    }
}
