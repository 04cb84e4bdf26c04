/*
 * Lists captains from DataMaps, each row showing a labelled captain name, a phone number and a
 * join control. Rows are inflated in onCreateViewHolder, cached by CaptainHolder and filled in
 * onBindViewHolder, which tags only the join view with the row position. onClick reads that
 * position back and passes it, with the view, to the CaptainClickListener. A tap elsewhere on the
 * row reaches no listener registered here.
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

public class CaptainAdapter extends RecyclerView.Adapter<CaptainAdapter.CaptainHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<DataMap<String, Object>> items;
    public CaptainClickListener clickListener;

    public CaptainAdapter(Context context, List<DataMap<String, Object>> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }



    @Override
    public void onBindViewHolder(CaptainHolder holder, int position) {
        DataMap<String, Object> map = items.get(position);
        // The tag and click listener go on joinView, not on the row, and the tag is the position
        // at bind time.
        holder.joinView.setTag(position);
        holder.joinView.setOnClickListener(this);
        // A null map still gets a working join view, but its texts keep the values a recycled row
        // last had.
        if (map != null) {
            holder.carNumView.setText("车队长：" + map.getAllString("carCaptainName"));
            holder.driverView.setText(map.getAllString("carCaptainPhone"));
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(CaptainClickListener listener) {
        this.clickListener = listener;
    }

    public interface CaptainClickListener {
        void onItemClick(View v, int pos);
    }


    @Override
    public CaptainHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CaptainHolder(inflater.inflate(R.layout.adapter_join_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    public class CaptainHolder extends RecyclerView.ViewHolder {
        public TextView carNumView, driverView, joinView;

        public CaptainHolder(View itemView) {
            super(itemView);
            carNumView = itemView.findViewById(R.id.tv_car_num_item);
            driverView = itemView.findViewById(R.id.tv_driver_item);
            joinView = itemView.findViewById(R.id.tv_apply_join);
        }
    }
}
