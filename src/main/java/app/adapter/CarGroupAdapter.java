/*
 * Lists people in one of two modes chosen at construction. When isCaptain is true, each row shows
 * a captain's name and a mobile number. Otherwise each row shows a driver's name, mobile number,
 * car code and a bind control. Rows are inflated in onCreateViewHolder, cached by CarGroupHolder
 * and filled in onBindViewHolder, which tags the bind view with the position. onClick forwards
 * that position to the CarGroupClickListener.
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

public class CarGroupAdapter extends RecyclerView.Adapter<CarGroupAdapter.CarGroupHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<DataMap<String, Object>> items;
    public CarGroupClickListener clickListener;
    /**
     * Selects the row mode on every bind; this class reads the flag but never changes it.
     */
    public boolean isCaptain;

    public CarGroupAdapter(Context context, List<DataMap<String, Object>> items, boolean isCaptain) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.isCaptain = isCaptain;
    }

    @Override
    public void onBindViewHolder(CarGroupHolder holder, int position) {
        DataMap<String, Object> map = items.get(position);
        holder.bindView.setTag(position);
        // Only bindView reports clicks through this adapter. In captain mode that view is hidden,
        // so rows in that mode report no clicks.
        holder.bindView.setOnClickListener(this);
        if (map != null) {
            holder.driverView.setText(map.getAllString("userMobile"));
            // Both branches set every visibility explicitly, so a row's look depends only on the
            // current flag and not on its previous bind.
            if (isCaptain) {
                holder.bindView.setVisibility(View.GONE);
                holder.carNumView.setText("车队长：" + map.getAllString("carCaptainName"));
                holder.carCodeView.setVisibility(View.GONE);
            } else {
                holder.bindView.setVisibility(View.VISIBLE);
                holder.carNumView.setText("驾驶员：" + map.getAllString("driverName"));
                holder.carCodeView.setText(map.getAllString("carCode"));
                holder.carCodeView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(CarGroupClickListener listener) {
        this.clickListener = listener;
    }

    public interface CarGroupClickListener {
        void onItemClick(View v, int pos);
    }


    @Override
    public CarGroupHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CarGroupHolder(inflater.inflate(R.layout.adapter_cargroup_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    public class CarGroupHolder extends RecyclerView.ViewHolder {
        public TextView carNumView, carCodeView, driverView, bindView;

        public CarGroupHolder(View itemView) {
            super(itemView);
            carNumView = itemView.findViewById(R.id.tv_car_num_item);
            carCodeView = itemView.findViewById(R.id.tv_carcood_item);
            driverView = itemView.findViewById(R.id.tv_driver_item);
            bindView = itemView.findViewById(R.id.tv_bindapp_blue);
        }
    }
}
