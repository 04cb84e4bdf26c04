/*
 * Lists drivers from DataMaps, each row showing a labelled driver name and a mobile number. It
 * inflates adapter_cargroup_item, the same layout as the fleet list, but looks up only three of
 * its views. onBindViewHolder tags the bind view with the position and registers the click
 * listener on it. onClick forwards that position to the DriverClickListener set with
 * setOnItemClickListener.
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

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.DriverHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<DataMap<String, Object>> items;
    public DriverClickListener clickListener;

    public DriverAdapter(Context context, List<DataMap<String, Object>> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(DriverHolder holder, int position) {
        DataMap<String, Object> map = items.get(position);
        holder.bindView.setTag(position);
        // The listener sits on bindView, which is hidden below whenever the map is non-null, so
        // such rows do not report clicks.
        holder.bindView.setOnClickListener(this);
        if (map != null) {
            holder.driverView.setText(map.getAllString("userMobile"));
            holder.bindView.setVisibility(View.GONE);
            holder.carNumView.setText("驾驶员：" + map.getAllString("driverName"));
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(DriverClickListener listener) {
        this.clickListener = listener;
    }

    public interface DriverClickListener {
        void onItemClick(View v, int pos);
    }


    @Override
    public DriverHolder onCreateViewHolder(ViewGroup parent, int i) {
        // That layout's car-code view is never looked up, so it shows whatever the layout itself
        // sets.
        return new DriverHolder(inflater.inflate(R.layout.adapter_cargroup_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    public class DriverHolder extends RecyclerView.ViewHolder {
        public TextView carNumView, driverView, bindView;

        public DriverHolder(View itemView) {
            super(itemView);
            carNumView = itemView.findViewById(R.id.tv_car_num_item);
            driverView = itemView.findViewById(R.id.tv_driver_item);
            bindView = itemView.findViewById(R.id.tv_bindapp_blue);
        }
    }
}
