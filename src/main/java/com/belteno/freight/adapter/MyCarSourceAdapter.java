/*
 * Shows a list of vehicle-source records, each stored as a DataMap, in a RecyclerView, and passes
 * delete and status-button taps on to a listener. Each row is inflated from item_my_car_source,
 * and ViewHolder binds its views through ButterKnife. onBindViewHolder fills the row from string
 * and integer keys in the map, and it stores the row position as the tag of both buttons. The
 * adapter is the click listener for those buttons: onClick reads the tag back to pick the record
 * from dataList and hands that record to the listener set through setOnItemClickListener.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.DataMap;

import com.belteno.freight.R;

import java.util.List;

public class MyCarSourceAdapter extends RecyclerView.Adapter<MyCarSourceAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Backing records, indexed by adapter position; a null list is shown as an empty list.
     */
    public List<DataMap<String, Object>> dataList;

    public Context context;
    /**
     * Optional; when it is null, button taps are ignored.
     */
    public CarSourceItemListener listener;

    public MyCarSourceAdapter(Context context, List<DataMap<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyCarSourceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_car_source, parent, false);
        return new MyCarSourceAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataMap<String, Object> valueDataMap = dataList.get(position);

        holder.tvCarcood.setText(valueDataMap.getAllString("carCode"));
        holder.tvCartype.setText(valueDataMap.getAllString("carTypeName"));
        holder.tvCarweight.setText(valueDataMap.getAllString("carWeight"));
        holder.tvCarlong.setText(valueDataMap.getAllString("carLength"));

        // Both route lines are hidden first, so a recycled row never keeps a route from an earlier
        // record. Each line is shown again only when both of its addresses are non-empty.
        holder.tvPathValue.setVisibility(View.GONE);
        holder.tvPathValue2.setVisibility(View.GONE);

        if (!valueDataMap.getAllString("carLoadAddress1").isEmpty() && !valueDataMap.getAllString("carUnloadAddress1").isEmpty()) {
            // The load and unload addresses are joined by one space, and the ImageSpan on the next
            // line replaces that space with an arrow icon. For example, with "Paris" and "Lyon"
            // the text is "Paris Lyon", and the span covers [5,6), the space.
            SpannableString stringBuilder2 = new SpannableString(valueDataMap.getAllString("carLoadAddress1") + " " + valueDataMap.getAllString("carUnloadAddress1"));
            stringBuilder2.setSpan(new ImageSpan(context, R.mipmap.double_arrow_icon), valueDataMap.getAllString("carLoadAddress1").length(), valueDataMap.getAllString("carLoadAddress1").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPathValue.setText(stringBuilder2);
            holder.tvPathValue.setVisibility(View.VISIBLE);
        }

        if (!valueDataMap.getAllString("carLoadAddress2").isEmpty() && !valueDataMap.getAllString("carUnloadAddress2").isEmpty()) {
            // The second route works the same way as the first, using the address pair that ends
            // in 2.
            SpannableString stringBuilder2 = new SpannableString(valueDataMap.getAllString("carLoadAddress2") + " " + valueDataMap.getAllString("carUnloadAddress2"));
            stringBuilder2.setSpan(new ImageSpan(context, R.mipmap.double_arrow_icon), valueDataMap.getAllString("carLoadAddress2").length(), valueDataMap.getAllString("carLoadAddress2").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPathValue2.setText(stringBuilder2);
            holder.tvPathValue2.setVisibility(View.VISIBLE);
        }

        // The contact text is the person, a space and the mobile number.
        String contaceName = valueDataMap.getAllString("carPerson") + " " + valueDataMap.getAllString("carMobile");

        SpannableString stringBuilder = new SpannableString(contaceName);
        // The colour span runs from the end of the person's name to the end of the text, so the
        // space and the number are coloured. For example, "Ann 555" is coloured over [3,7).
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0983CF")), valueDataMap.getAllString("carPerson").length(), contaceName.length(), 0);

        holder.tvContactValue.setText(stringBuilder);

        holder.tvPublicTimeValue.setText(valueDataMap.getAllString("updateTime"));
        // The position stored here is what onClick uses later to find the record for a tap.
        holder.tvDelete.setTag(position);
        holder.tvDelete.setOnClickListener(this);
        holder.tvButton.setTag(position);
        holder.tvButton.setOnClickListener(this);

        // A status of 1 labels the button to take the source offline and hides delete. Any other
        // status labels it to bring the source online and shows delete.
        if (valueDataMap.getInteger("sourceStatus") == 1) {
            holder.tvButton.setText("下线");
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvButton.setText("上线");
            holder.tvDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View view) {
        if (listener == null)
            return;
        // The tapped view is identified by its id. Views other than tv_delete and tv_button are
        // ignored.
        switch (view.getId()) {
            case R.id.tv_delete:
                listener.onDeleteClick(dataList.get((int) view.getTag()));
                break;
            case R.id.tv_button:
                listener.onButtonClick(dataList.get((int) view.getTag()));
                break;
        }
    }

    public void setOnItemClickListener(CarSourceItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the full record for the tapped row, not its position.
     */
    public interface CarSourceItemListener {
        void onDeleteClick(DataMap<String, Object> valueDataMap);

        void onButtonClick(DataMap<String, Object> valueDataMap);
    }

    /**
     * The holder's fields are public so that MyCarSourceAdapter$ViewHolder_ViewBinding can write
     * to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_carcood_layout)
        public TextView tvCarcood;
        @BindView(R.id.tv_cartype_layout)
        public TextView tvCartype;
        @BindView(R.id.tv_carweight_layout)
        public TextView tvCarweight;
        @BindView(R.id.tv_carlong_layout)
        public TextView tvCarlong;
        @BindView(R.id.ll_carmessage_layout)
        public LinearLayout llCarmessageLayout;
        @BindView(R.id.view_line1_layout)
        public View viewLine1;
        @BindView(R.id.tv_path_h)
        public TextView tvPathH;
        @BindView(R.id.tv_path_value)
        public TextView tvPathValue;
        @BindView(R.id.tv_path_value2)
        public TextView tvPathValue2;
        @BindView(R.id.tv_contact_h)
        public TextView tvContactH;
        @BindView(R.id.tv_contact_value)
        public TextView tvContactValue;
        @BindView(R.id.tv_public_time_h)
        public TextView tvPublicTimeH;
        @BindView(R.id.tv_public_time_value)
        public TextView tvPublicTimeValue;
        @BindView(R.id.iv_car_photo)
        public ImageView ivCarPhoto;
        @BindView(R.id.tv_delete)
        public TextView tvDelete;
        @BindView(R.id.tv_button)
        public TextView tvButton;
        @BindView(R.id.rl)
        public LinearLayout rl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
