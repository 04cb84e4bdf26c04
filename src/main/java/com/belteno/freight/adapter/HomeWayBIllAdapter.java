/*
 * Shows freight waybills in a RecyclerView, one card per OrderBean, and reports taps back through
 * an OrderActionListener. onCreateViewHolder inflates item_home_wb and lets ButterKnife fill the
 * holder's fields. onBindViewHolder then maps the order's shippingStatus to a status label, a
 * timestamp line and the action button text, and it also fills in the joined goods names, the
 * route and the price. When a listener exists at bind time, the order is stored as the tag of each
 * clickable view, and onClick reads it back by view id. The isTransport flag, set at construction,
 * overrides the status display for every row.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belteno.freight.R;
import com.belteno.freight.bean.OrderBean;
import com.belteno.freight.uitl.ScrollingTextView;

import java.util.List;

import app.util.TextUtil;

public class HomeWayBIllAdapter extends RecyclerView.Adapter<HomeWayBIllAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Used to inflate rows and to read the hidden-price string resource.
     */
    public Context context;
    /**
     * Held by reference and not copied, so changes the caller makes appear only after the adapter
     * is notified.
     */
    public List<OrderBean> orders;
    /**
     * Read both when binding and when clicking; while null, newly bound rows get no click
     * listeners.
     */
    public OrderActionListener itemClickListener;
    /**
     * When true, every row shows as in transit with the driver name and no action button, whatever
     * its shippingStatus.
     */
    public boolean isTransport;

    public HomeWayBIllAdapter(Context context, List<OrderBean> orders, boolean isTransport) {
        this.context = context;
        this.orders = orders;
        this.isTransport = isTransport;
    }

    public interface OrderActionListener {
        void onDetailsClick(OrderBean order);

        /**
         * shippingStatus is read from the tagged order at click time, so the handler can tell
         * which action the button stood for.
         */
        void onTakeClick(OrderBean order, int shippingStatus);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBean order = orders.get(position);
        // the unit price is masked when displayAmountEnable is 1
        boolean isHide = (order.getTmsOrderRule().getDisplayAmountEnable() == 1);
        holder.tvBillNo.setText("单号：" + order.getShippingCode());
        holder.tvCarNum.setText(order.getShippingCarCode());
        // Reset to visible first because holders are recycled; without this, a branch that hides
        // the button would leave it hidden for a later row.
        holder.tvTake.setVisibility(View.VISIBLE);
        // Statuses -5 and -3 show the dispatch time and no action button; 0 and 1 offer the next
        // handling step; 2 and 12 share one branch; 3 and 11 hide the button; any other value of 4
        // or more counts as finished.
        if (order.getShippingStatus() == -5) {
            holder.tvStatus.setText("待审核");
            holder.tvTime.setText("派单时间：" + order.getCreateTime());
            holder.tvTake.setVisibility(View.GONE);
        } else if (order.getShippingStatus() == -3) {
            holder.tvStatus.setText("待确认");
            holder.tvTime.setText("派单时间：" + order.getCreateTime());
            holder.tvTake.setVisibility(View.GONE);
        } else if (order.getShippingStatus() == 0) {
            holder.tvStatus.setText("待提货");
            holder.tvTake.setText("提货");
            holder.tvTime.setText("派单时间：" + order.getCreateTime());
            holder.tvTake.setVisibility(View.VISIBLE);
        } else if (order.getShippingStatus() == 1) {
            holder.tvTake.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("待卸货");
            holder.tvTake.setText("卸货");
            holder.tvTime.setText("提货时间：" + order.getFinishLoadTime());
        } else if (order.getShippingStatus() == 2 || order.getShippingStatus() == 12) {
            holder.tvTake.setVisibility(View.VISIBLE);
            holder.tvTake.setText("重新上传");
            holder.tvStatus.setText("待签收");
            holder.tvTime.setText("卸货时间：" + order.getFinishUnloadTime());
        } else if (order.getShippingStatus() == 3) {
            holder.tvStatus.setText("待结算");
            holder.tvTake.setVisibility(View.GONE);
            holder.tvTime.setText("签收时间：" + (TextUtils.isEmpty(order.getFinishSignTime()) ? "暂无" : order.getFinishSignTime()));
        } else if (order.getShippingStatus() == 11) {
            holder.tvStatus.setText("财务审核");
            holder.tvTake.setVisibility(View.GONE);
            // The finance review time is shown only when it is non-empty; otherwise the sign time
            // is shown, or the placeholder when that is empty too.
            if (order.getFinanceConfirmTime().isEmpty()) {
                holder.tvTime.setText("签收时间：" + (TextUtils.isEmpty(order.getFinishSignTime()) ? "暂无" : order.getFinishSignTime()));
            } else {
                holder.tvTime.setText("财务审核时间：" + (TextUtils.isEmpty(order.getFinanceConfirmTime()) ? "暂无" : order.getFinanceConfirmTime()));
            }
        } else if (order.getShippingStatus() >= 4) {
            if (order.getAppraisalDriverId() > 0) {
                holder.tvTake.setVisibility(View.VISIBLE);
                holder.tvTake.setText("已评价");
            } else {
                holder.tvTake.setVisibility(View.VISIBLE);
                holder.tvTake.setText("发布评价");
            }
            holder.tvStatus.setText("已完成");
            holder.tvTime.setText("结算时间：" + order.getFinishSignTime());
        }
        // Goods names are joined with slashes in list order, so names A, B and C give A/B/C; a
        // null or empty list clears the field so a recycled row shows no stale names.
        String goodsName = "";
        if (order.getTmsShippingGoodsList() != null && order.getTmsShippingGoodsList().size() > 0) {
            for (int i = 0; i < order.getTmsShippingGoodsList().size(); i++) {
                if (i == 0) {
                    goodsName = order.getTmsShippingGoodsList().get(i).getGoodsName();
                } else {
                    goodsName = goodsName + "/" + order.getTmsShippingGoodsList().get(i).getGoodsName();
                }
            }
            holder.tvGoodsName.setText(goodsName);
        } else {
            holder.tvGoodsName.setText("");
        }

        holder.tvStartP.setText(order.getShippingLoadProvince() + "\t" + order.getShippingLoadCity());
        holder.tvEndP.setText(order.getShippingUnloadProvince() + "\t" + order.getShippingUnloadCity());

        String price = "";
        // Concatenating onto an empty string turns the unit price, whatever its type, into text
        // for TextUtil.formatDecimal.
        price += order.getShippingSettlementUnitprice();
        // When isHide is set, the money_hide resource replaces the formatted price.
        holder.tvGoodsPrice.setText(isHide ? context.getResources().getString(R.string.money_hide):TextUtil.formatDecimal(price + ""));

        // Listeners are attached only if one was set before this row was bound; rows bound earlier
        // get no click handling until they are rebound.
        if (itemClickListener != null) {
            holder.rlItemLayout.setTag(order);
            holder.rlItemLayout.setOnClickListener(this);
            holder.tvDetails.setTag(order);
            holder.tvDetails.setOnClickListener(this);
            holder.tvTake.setTag(order);
            holder.tvTake.setOnClickListener(this);
        }

        // Runs after the status branches, so for every order it overrides their label and button
        // visibility.
        if (isTransport) {
            holder.tvStatus.setText("在途");
            holder.tvTake.setVisibility(View.GONE);
            holder.tvCarNum.setText(order.getShippingCarCode() + "\n" + order.getShippingDriverName());
        }
    }

    @Override
    public void onClick(View v) {
        // Covers a listener cleared with setOnItemClickListener(null) after rows were bound.
        if (itemClickListener == null) {
            return;
        }
        OrderBean order;
        // The row background and the details text both open details; only the action button passes
        // the status.
        switch (v.getId()) {
            case R.id.rl_item_order:
            case R.id.tv_details:
                order = (OrderBean) v.getTag();
                itemClickListener.onDetailsClick(order);
                break;
            case R.id.tv_take:
                order = (OrderBean) v.getTag();
                itemClickListener.onTakeClick(order, order.getShippingStatus());
                break;
        }
    }

    public void setOnItemClickListener(OrderActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_wb, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Returns orders.size(); the ternary gives the same value because a size is never
        // negative.
        return orders.size() > 0 ? orders.size() : 0;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_order)
        public RelativeLayout rlItemLayout;
        @BindView(R.id.tv_car_num)
        public TextView tvCarNum;
        @BindView(R.id.tv_bill_no)
        public TextView tvBillNo;
        @BindView(R.id.tv_status)
        public TextView tvStatus;
        @BindView(R.id.tv_goods_name)
        public TextView tvGoodsName;
        @BindView(R.id.ll_icon)
        public LinearLayout llIcon;
        @BindView(R.id.tv_start_p)
        public TextView tvStartP;
        @BindView(R.id.ll_start)
        public LinearLayout llStart;
        @BindView(R.id.tv_end_p)
        public TextView tvEndP;
        @BindView(R.id.ll_end)
        public LinearLayout llEnd;
        @BindView(R.id.rl_loc)
        public RelativeLayout rlLoc;
        @BindView(R.id.tv_goods_price)
        public ScrollingTextView tvGoodsPrice;
        @BindView(R.id.ll_info)
        public LinearLayout llInfo;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_details)
        public TextView tvDetails;
        @BindView(R.id.tv_take)
        public TextView tvTake;
        @BindView(R.id.rl_info)
        public RelativeLayout rlInfo;
        @BindView(R.id.view)
        public View view;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through HomeWayBIllAdapter$ViewHolder_ViewBinding; a
            // missing or mistyped view throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
