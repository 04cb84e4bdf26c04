/*
 * Lists the user's vehicles, each held as a DataMap with string keys, and turns taps into
 * CarActionListener calls. onBindViewHolder looks up the display name of the car's model in
 * carTypes and derives idle or in-transit from shippingStatus. It also sets flags for disabled,
 * default and confirmed cars. Click targets carry either the row position or the car map as their
 * tag, and onClick picks the callback from the view id.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.DataMap;

import com.belteno.freight.R;
import com.belteno.freight.bean.SelectBean;

import java.util.List;

import view.CircleImage;
import view.CouponView;

public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.ViewHolder> implements View.OnClickListener {
    public Context context;
    public List<DataMap<String,Object>> cars;
    public CarActionListener itemClickListener;
    /**
     * Model options, searched by value to find the name shown for each car's carModel.
     */
    public List<SelectBean> carTypes;

    public MyCarAdapter(Context context, List<DataMap<String,Object>> cars, List<SelectBean> carTypes) {
        this.context = context;
        this.cars = cars;
        this.carTypes = carTypes;
    }

    public interface CarActionListener {
        void onCancelClick(int position);

        void onDetailsClick(int position);

        void onLayoutClick(int position);

        /**
         * isSelect is the requested new default state, which is the inverse of the map's current
         * isDefault.
         */
        void onSelectChanged(DataMap<String,Object> map, boolean isSelect);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataMap<String,Object> map = cars.get(position);
        String s = "onBindViewHolder: " + map.toString();
        holder.carNo.setText(map.getAllString("carCode"));
        String carType = "";
        // Scans the whole list without stopping, so if several entries share the value, the last
        // one's name wins; no match leaves the type shown as the placeholder.
        for (int i = 0; i < carTypes.size(); i++) {
            if (carTypes.get(i).getValue().equals(map.getAllString("carModel"))) {
                carType = carTypes.get(i).getName();
            }
        }

        // A missing shippingStatus means idle; 0 and 1 mean in transit, and any other value means
        // idle.
        if (map.get("shippingStatus")==null){
            holder.carStatus.setText("空闲");
        }else {
            if(map.getInteger("shippingStatus")==0||map.getInteger("shippingStatus")==1){
                holder.carStatus.setText("在途");
            }else {
                holder.carStatus.setText("空闲");
            }
        }

        // carStatus 1 hides the stop label; any other value shows it.
        if (map.getInteger("carStatus")==1) {
            holder.carStop.setVisibility(View.GONE);
        } else {
            holder.carStop.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(carType)) {
            holder.tvType.setText("车辆类型：" + "暂无");
        } else {
            holder.tvType.setText("车辆类型：" + carType);
        }
        if (TextUtils.isEmpty(map.getAllString("carOwner"))) {
            holder.tvOwner.setText("所有人：暂无");
        } else {
            holder.tvOwner.setText("所有人：" + map.getAllString("carOwner"));
        }
        // isDefault 1 shows the checked box; any other value shows the unchecked one.
        if (map.getInteger("isDefault")==1) {
            holder.ivSelect.setImageResource(R.mipmap.pf_cheakbox_on);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.pf_cheakbox_off);
        }
        // Confirmed cars (confirmStatus 1) get a details button, and all others get an edit
        // button.
        if (map.getInteger("confirmStatus")==1) {
            holder.details.setText("详情");
        } else {
            holder.details.setText("编辑");
        }
        // Position tags are fixed at bind time and stay correct only while rows are rebound after
        // items move.
        holder.cancel.setTag(position);
        holder.cancel.setOnClickListener(this);
        holder.details.setOnClickListener(this);
        holder.details.setTag(position);
        // The row view reaches onLayoutClick only if its id is ll_detail; any other id matches no
        // case in onClick.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
        holder.rlCb.setOnClickListener(this);
        // The checkbox carries the map itself rather than a position, so onSelectChanged receives
        // the car data directly.
        holder.rlCb.setTag(map);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.cancel:
                itemClickListener.onCancelClick((int)v.getTag());
                break;
            case R.id.details:
                itemClickListener.onDetailsClick((int) v.getTag());
                break;
            case R.id.ll_detail:
                itemClickListener.onLayoutClick((int) v.getTag());
                break;
            case R.id.rl_cb:
                DataMap<String,Object> map = (DataMap<String,Object>) v.getTag();
                // The adapter changes neither the map nor the image; the checkbox updates only
                // after the caller changes isDefault and the row is rebound.
                itemClickListener.onSelectChanged(map, !(map.getInteger("isDefault")==1));
                break;
        }
    }

    public void setOnItemClickListener(CarActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_car, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_detail)
        public LinearLayout llDetailLayout;
        @BindView(R.id.iv_header)
        public CircleImage ivHeader;
        @BindView(R.id.car_no)
        public TextView carNo;
        @BindView(R.id.car_status)
        public TextView carStatus;
        @BindView(R.id.car_stop)
        public TextView carStop;
        @BindView(R.id.tv_type)
        public TextView tvType;
        @BindView(R.id.tv_owner)
        public TextView tvOwner;
        @BindView(R.id.dv_three)
        public CouponView dvThree;
        @BindView(R.id.cancel)
        public TextView cancel;
        @BindView(R.id.details)
        public TextView details;
        @BindView(R.id.rl_cb)
        public RelativeLayout rlCb;
        @BindView(R.id.iv_cb)
        public ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through MyCarAdapter$ViewHolder_ViewBinding; a missing or mistyped
            // view throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
