/*
 * Shows CommentBean records in a RecyclerView, using item_comment rows. listType chooses the row
 * background and is passed back, together with the row position, when the details view is tapped.
 * The caller sets the list type and the listener before binding, because onBindViewHolder reads
 * both fields on every bind.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belteno.freight.R;
import com.belteno.freight.bean.CommentBean;

import java.util.List;

import view.CircleImage;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {

    public Context context;
    public List<CommentBean> dataList;
    public CommentItemClickListener listener;
    /**
     * 0 and 1 select the two backgrounds; any other value leaves the row's background unchanged.
     */
    public int listType;

    public MyCommentAdapter(Context context, List<CommentBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setOnItemClickListener(CommentItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new MyCommentAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The background is set on every bind, because a recycled row still has the background it
        // was last given.
        if (listType == 0) {
            holder.rl.setBackgroundResource(R.mipmap.icon_comment);
        } else if (listType == 1) {
            holder.rl.setBackgroundResource(R.mipmap.icon_revice);
        }
        CommentBean bean = dataList.get(position);
        holder.carNo.setText(bean.getUserName());
        holder.time.setText(bean.getCreateTime());
        // The shipping code is shown after a fixed label.
        holder.billNo.setText("运单号：" + bean.getShippingCode());
        // When no listener is set, the method returns here and the details click handler is not
        // attached.
        if (listener == null)
            return;
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final, so the handler reports the position this row had when it was
                // bound, along with the current listType.
                listener.onItemClick(position, listType);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike MyCarSourceAdapter, this method does not check for a null list, so dataList must
        // not be null.
        return dataList.size();
    }

    public interface CommentItemClickListener {
        void onItemClick(int position, int type);
    }

    /**
     * The public fields are filled by MyCommentAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bg)
        public TextView tvBg;
        @BindView(R.id.iv_header)
        public CircleImage ivHeader;
        @BindView(R.id.car_no)
        public TextView carNo;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.bill_no)
        public TextView billNo;
        @BindView(R.id.details)
        public TextView details;
        @BindView(R.id.rl)
        public RelativeLayout rl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
