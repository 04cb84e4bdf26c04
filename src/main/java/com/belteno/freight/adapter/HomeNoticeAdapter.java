/*
 * Shows in-progress waybill notices from OrderBean items on the home screen. setItems swaps the
 * list and refreshes all rows. onBindViewHolder picks the title and destination address from the
 * shipping status. The locate button carries its row position as a tag, so onClick can report the
 * position to the OnItemClickListener.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belteno.freight.R;
import com.belteno.freight.bean.OrderBean;

import java.util.List;

/**
 * 首页运单通知适配器
 */
public class HomeNoticeAdapter extends RecyclerView.Adapter<HomeNoticeAdapter.ViewHolder> implements View.OnClickListener {

    public List<OrderBean> items;
    public Context context;
    public OnItemClickListener listener;

    public HomeNoticeAdapter(Context context, List<OrderBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and redraws every row, since notifyDataSetChanged carries no
     * per-item change detail.
     */
    public void setItems(List<OrderBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 控件点击事件
     *
     * @param v : 控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loc:       //点击定位
                // The int cast unboxes the Integer position stored as the tag in onBindViewHolder.
                listener.onItemClick((int) v.getTag());
                break;
        }
    }

    /**
     * 点击事件监听器
     */
    public interface OnItemClickListener {

        /**
         * 点击
         *
         * @param position : 数据
         */
        void onItemClick(int position);
    }

    /**
     * 设置事件监听器
     *
     * @param listener : 事件监听器
     */
    public void setOnItemClickListener(HomeNoticeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HomeNoticeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_notice, parent, false);
        return new HomeNoticeAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(HomeNoticeAdapter.ViewHolder holder, int position) {
        // Shipping status 0 points the driver to the load address and 1 to the unload address; any
        // other status leaves both texts unchanged.
        OrderBean orderBean = items.get(position);


        //发货状态 0-未装货 1-已装货
        if(0 == orderBean.getShippingStatus()) {        //未装货
            holder.tvBillTitle.setText("1条待装货运单进行中");
            holder.tvBillTitleContent.setText("请到达：" + orderBean.getShippingLoadAddress());
        } else if(1 == orderBean.getShippingStatus()) {
            holder.tvBillTitle.setText("1条待卸货运单进行中");
            holder.tvBillTitleContent.setText("请到达：" + orderBean.getShippingUnloadAddress());
        }

        // The locate button is wired only if a listener is already set when the row binds, which
        // is why onClick reads listener without a null check. Rows bound before
        // setOnItemClickListener get no click handler until they are bound again.
        if (listener != null) {
            //定位
            holder.tvLoc.setTag(position);
            holder.tvLoc.setOnClickListener(this);
        }
    }


    @Override
    public int getItemCount() {
        // A null items list would throw here, so the constructor and setItems must be given a
        // list.
        return items.size();
    }


    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bill_title)
        public TextView tvBillTitle;       //标题

        @BindView(R.id.tv_bill_title_content)
        public TextView tvBillTitleContent;        //标题详情

        @BindView(R.id.tv_loc)
        public TextView tvLoc;     //定位

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
