/*
 * Lists freight orders in a RecyclerView, one row per DataMap. onBindViewHolder reads top-level
 * fields of the row's map and also parses two nested JSON strings. The order rule decides whether
 * the unit price is shown, and the first entry of the goods list supplies the goods name and
 * weights. The masked phone number, distance and publish time follow. The grab button and the call
 * button carry the row's data and the raw phone number as tags, so onClick can hand them to the
 * OnRobClickListener.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.DataMap;

import app.net.http.HttpClient;

import app.util.TextUtil;

import com.belteno.freight.R;
import com.belteno.freight.bean.TmsOrderRule;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 货源适配器
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> implements View.OnClickListener {

    public List<DataMap<String, Object>> items;
    public Context context;
    public OnRobClickListener listener;

    public GoodsAdapter(Context context, List<DataMap<String, Object>> items) {
        this.context = context;
        this.items = items;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods2, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataMap<String, Object> data = items.get(position);
        holder.tvGroupName.setText(data.getAllString("groupCompany"));

        // The false default never reaches the price view, because both branches below assign
        // showPrice.
        boolean showPrice = false;      //是否显示价格
        // orderSettlementClass 1 marks bulk goods, whose price shows only when the rule's
        // displayAmountEnable is not 1; e.g. class 1 with displayAmountEnable 1 shows the
        // money_hide string. Every other class always shows the price.
        if(1 == data.getInteger("orderSettlementClass")) {
            holder.tvGoodType.setText("大宗货物");
            //判断该单是否可以看单价
            TmsOrderRule tmsOrderRule = HttpClient.fromJson(data.getAllString("tmsOrderRule"), TmsOrderRule.class);
            if(1 == tmsOrderRule.getDisplayAmountEnable()) {
                showPrice = false;
            } else {
                showPrice = true;
            }
        } else {
            holder.tvGoodType.setText("快消货物");
            showPrice = true;
        }

        // An empty orderName hides the route-name line entirely rather than showing the bare
        // prefix.
        if (data.getAllString("orderName").isEmpty()) {
            holder.tvPathName.setVisibility(View.GONE);
        } else {
            holder.tvPathName.setVisibility(View.VISIBLE);
            holder.tvPathName.setText("线路名称 :" + data.getAllString("orderName"));
        }
        holder.tvStartProvince.setText(data.getAllString("loadProvinceName"));
        holder.tvStartCity.setText(data.getAllString("loadCityName"));
        holder.tvEndProvince.setText(data.getAllString("unloadProvinceName"));
        holder.tvEndCity.setText(data.getAllString("unloadCityName"));
        holder.tvSendPrice.setText(showPrice ? data.getDoubleDecimalString("orderSettlementUnitprice") : context.getResources().getString(R.string.money_hide));

        // tmsOrderGoodsList arrives as a JSON array string; the TypeToken keeps the element type
        // as DataMap so each entry can use its getters.
        List<DataMap<String,Object>> list= HttpClient.fromJsonType(data.getAllString("tmsOrderGoodsList"), new TypeToken<List<DataMap<String, Object>>>() {}.getType());
        if(null != list)
        {
            // Only the first goods entry is shown; a null or empty list leaves the goods name and
            // the three weight views unchanged.
            if(list.size()>=1)
            {
                holder.tvGoodsName.setText(list.get(0).getAllString("goodsName"));
                holder.tvWaitWeight.setText(list.get(0).getDoubleDecimalString("goodsWaitQty"));
                holder.tvAllWeight.setText(list.get(0).getDoubleDecimalString("goodsSettlementQty"));
                // The sent weight is the settlement quantity minus the quantity still waiting,
                // e.g. 30 - 12 = 18.
                double num = list.get(0).getDouble("goodsSettlementQty") - list.get(0).getDouble("goodsWaitQty");
                holder.tvSendWeight.setText(TextUtil.formatDouble(num));
            }

        }

        String telNum = data.getAllString("orderLoadContactMobile");
        try{
            // Keeps the first three and last four characters, e.g. "13800001234" becomes
            // "138****1234". A number shorter than four characters makes a substring call throw,
            // and the catch then shows it unmasked.
            holder.tvTelphoneNum.setText(telNum.substring(0,3)+"****"+telNum.substring(telNum.length()-4,telNum.length()));
        }
        catch (Exception ex){
            holder.tvTelphoneNum.setText(telNum);
        }

        // A distance of exactly 0 hides both the label and the value. Any other value is divided
        // by 1000 (e.g. 12500 gives 12.5) before formatting and gets a "/Km" suffix.
        if(0 != data.getDouble("distance")) {         //距离
            holder.tvDistanceh.setVisibility(View.VISIBLE);
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(TextUtil.formatDouble(data.getDouble("distance") / 1000) + "/Km");
        }
        else{
            holder.tvDistanceh.setVisibility(View.GONE);
            holder.tvDistance.setVisibility(View.GONE);
        }

        holder.tvPublicTime.setText("发布时间：" + data.getAllString("createTime"));

        holder.tvRobBill.setOnClickListener(this);
        holder.tvRobBill.setTag(data);

        holder.mCallPhone.setOnClickListener(this); // 拨打电话
        // The tag holds the unmasked number for the listener, while the row displays only the
        // masked form.
        holder.mCallPhone.setTag(telNum);

    }

    /**
     * 按钮点击事件
     *
     * @param v : 控件
     */
    @Override
    public void onClick(View v) {
        // Without a listener, taps on both buttons do nothing.
        if (listener == null) return;
        // Each cast matches the tag set in onBindViewHolder: the grab button carries the row's
        // DataMap and the call button the phone String.
        switch (v.getId()) {
            case R.id.tv_rob_bill:      //抢单
                listener.onRobClick((DataMap<String, Object>) v.getTag());
                break;
            case R.id.ll_call_phone:    //拨打电话
                listener.onPhoneClick((String)v.getTag());
                break;
        }
    }

    /**
     * 按钮点击事件监听器
     */
    public interface OnRobClickListener {

        /**
         * 点击抢单
         *
         * @param data : 数据
         */
        void onRobClick(DataMap<String, Object> data);

        void onPhoneClick(String phone);
    }

    /**
     * 设置按钮点击事件监听器
     *
     * @param listener : 按钮点击事件监听器
     */
    public void setOnRobClickListener(OnRobClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its data exists.
        return null == items ? 0 : items.size();
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;

        @BindView(R.id.tv_goodtype_name)
        public TextView tvGoodType;

        @BindView(R.id.tv_path_name)
        public TextView tvPathName;

        @BindView(R.id.tv_start_province)
        public TextView tvStartProvince;

        @BindView(R.id.tv_start_city)
        public TextView tvStartCity;

        @BindView(R.id.tv_end_province)
        public TextView tvEndProvince;

        @BindView(R.id.tv_end_city)
        public TextView tvEndCity;

        @BindView(R.id.tv_goods_name)
        public TextView tvGoodsName;

        @BindView(R.id.tv_send_price)
        public TextView tvSendPrice;

        @BindView(R.id.tv_wait_weight)
        public TextView tvWaitWeight;

        @BindView(R.id.ll_call_phone)
        public LinearLayout mCallPhone;

        @BindView(R.id.tv_telphone_num)
        public TextView tvTelphoneNum;

        @BindView(R.id.tv_send_weight)
        public TextView tvSendWeight;

        @BindView(R.id.tv_all_weight)
        public TextView tvAllWeight;

        @BindView(R.id.tv_distance_h)
        public TextView tvDistanceh;

        @BindView(R.id.tv_distance)
        public TextView tvDistance;

        @BindView(R.id.tv_public_time)
        public TextView tvPublicTime;

        @BindView(R.id.tv_rob_bill)
        public TextView tvRobBill;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
