/*
 * Shows a user's bank cards in a RecyclerView, one row per DataMap in items. onCreateViewHolder
 * inflates the card row and the holder binds its views; onBindViewHolder then fills in the name,
 * masked number, status icon and bank logo, and stores the row's DataMap as the tag of three
 * clickable views. Clicks come back to the adapter's single onClick, which reads the tag and
 * forwards it to the OnDelClickListener set through setOnDelClickListener. The holder also exposes
 * its sliding container, content view and action-area width to SlideHelper.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import ui.widget.slide.helper.SlideHelper;

import java.util.List;

/**
 * 我的银行卡适配器
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The caller's list is stored by reference and read directly by getItemCount and
     * onBindViewHolder, so it must not be null.
     */
    public List<DataMap<String, Object>> items;
    public Context context;
    public BankCardAdapter.OnDelClickListener delListener;

    public BankCardAdapter(Context context, List<DataMap<String, Object>> items, int showDelete) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BankCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false);
        return new BankCardAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BankCardAdapter.ViewHolder holder, int position) {
        DataMap<String, Object> data = items.get(position);

        // The same DataMap is set as the tag on every clickable view, so onClick can hand the
        // row's data to the listener without looking up a position.
        holder.csvBank.setTag(data);
        holder.csvBank.setOnClickListener(this);

        holder.slide.setTag(data);
        holder.slide.setOnClickListener(this);

        holder.tvOpen.setTag(data);
        holder.tvOpen.setOnClickListener(this);

        holder.tvBankName.setText(data.getAllString("bankName"));
        // bandBankStatus picks the status icon: 0 gives the audit icon, 1 the bind icon and -1 the
        // reject icon; any other value leaves whatever icon the view already had.
        if (0 == data.getInteger("bandBankStatus")) {
            holder.ivStatusIcon.setImageResource(R.mipmap.statue_audit_icon);
        } else if (1 == data.getInteger("bandBankStatus")) {
            holder.ivStatusIcon.setImageResource(R.mipmap.statue_bind_icon);
        } else if (-1 == data.getInteger("bandBankStatus")) {
            holder.ivStatusIcon.setImageResource(R.mipmap.statue_reject_icon);
        }

        // The open button shows only when jdBindStatus is exactly 0, and it is removed from layout
        // (GONE) for every other value.
        if (0 == data.getInteger("jdBindStatus")) {
            holder.tvOpen.setVisibility(View.VISIBLE);
        } else {
            holder.tvOpen.setVisibility(View.GONE);
        }

        String bankAccount = data.getAllString("bindBankAccount");
        // Keeps the first four and last four characters, e.g. "1234567890123456" becomes "1234
        // **** **** 3456"; both substring calls need the account to have at least four characters.
        holder.tvBankNum.setText(bankAccount.substring(0, 4) + " **** **** " + bankAccount.substring(bankAccount.length() - 4, bankAccount.length()));

        //银行图片
        if (data.getAllString("bankName").contains("工商")) {
            // Keywords are checked in order and the first one contained in bankName decides the
            // logo, so a name matching two keywords gets the earlier one; a name matching none
            // falls through to the default logo in the final else.
            holder.ivBankIcon.setImageResource(R.mipmap.y_gongshang);
        } else if (data.getAllString("bankName").contains("广发")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_guangfa);
        } else if (data.getAllString("bankName").contains("建设")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_jianshe);
        } else if (data.getAllString("bankName").contains("交通")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_jiaotong);
        } else if (data.getAllString("bankName").contains("民生")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_minsheng);
        } else if (data.getAllString("bankName").contains("农业")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_nongye);
        } else if (data.getAllString("bankName").contains("平安")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_pingan);
        } else if (data.getAllString("bankName").contains("浦发")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_pufa);
        } else if (data.getAllString("bankName").contains("唐山")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_tangshan);
        } else if (data.getAllString("bankName").contains("天津")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_tianjin);
        } else if (data.getAllString("bankName").contains("兴业")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_xingye);
        } else if (data.getAllString("bankName").contains("邮政")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_youzheng);
        } else if (data.getAllString("bankName").contains("招商")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_zhaoshang);
        } else if (data.getAllString("bankName").contains("中国银行")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_zhongguo);
        } else if (data.getAllString("bankName").contains("中信")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_zhongxin);
        } else {
            holder.ivBankIcon.setImageResource(R.mipmap.y_yinlian);
        }

    }

    /**
     * 条目点击事件
     *
     * @param v : 控件
     */
    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored.
        if (delListener == null) return;
        // The view id decides the callback: the card body reports an item click, the slide area a
        // delete and the open button an open request, each passing the DataMap set as the tag in
        // onBindViewHolder.
        switch (v.getId()) {

            case R.id.csv_bank:     //点击
                delListener.onItemClick((DataMap<String, Object>) v.getTag());
                break;

            case R.id.slide:
                delListener.onSlideDelete((DataMap<String, Object>) v.getTag());
                break;

            case R.id.tv_open:
                delListener.onOpenClick((DataMap<String, Object>) v.getTag());
                break;

        }
    }

    /**
     * 条目点击事件监听器
     */
    public interface OnDelClickListener {

        /**
         * 需要删除
         *
         * @param data : 数据
         */
        void onSlideDelete(DataMap<String, Object> data);

        /**
         * 点击开通
         *
         * @param data : 数据
         */
        void onOpenClick(DataMap<String, Object> data);

        /**
         * 条目点击事件
         *
         * @param data : 数据
         */
        void onItemClick(DataMap<String, Object> data);
    }

    /**
     * 设置事件监听器
     *
     * @param delListener : 事件监听器
     */
    public void setOnDelClickListener(BankCardAdapter.OnDelClickListener delListener) {
        // Only one listener is held; a later call replaces it, and passing null turns click
        // handling off.
        this.delListener = delListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SlideHelper.SlideItem {

        @BindView(R.id.iv_bank_img)
        public ImageView ivBankIcon;

        @BindView(R.id.tv_bank_name)
        public TextView tvBankName;

        @BindView(R.id.tv_bank_num)
        public TextView tvBankNum;

        @BindView(R.id.iv_status_icon)
        public ImageView ivStatusIcon;

        @BindView(R.id.csv_bank)
        public RelativeLayout csvBank;

        @BindView(R.id.slide_itemView)
        public RelativeLayout slideItemView;

        @BindView(R.id.slide)
        public LinearLayout slide;

        @BindView(R.id.tv_del)
        public TextView tvDel;

        @BindView(R.id.tv_open)
        public TextView tvOpen;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getSlideItemView() {
            // SlideHelper gets the row's sliding container here, the card body as the content view
            // and the action area's width as the slide distance.
            return slideItemView;
        }

        @Override
        public View getContentView() {
            return csvBank;
        }

        @Override
        public float getSlideWidth() {
            // getWidth returns the laid-out width, so it is 0 until the row has been measured and
            // laid out.
            return slide.getWidth();
        }
    }
}
