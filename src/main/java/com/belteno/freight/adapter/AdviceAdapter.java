/*
 * Lists objection reasons, each a map of strings, and marks the selected one with a filled icon.
 * Taps pass the row position to OnAdviceClickListener. The adapter never changes a map's "sel"
 * value itself, so a new selection shows only after the caller changes the maps and calls
 * updateItems or another notify method.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.ViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belteno.freight.R;

import java.util.HashMap;
import java.util.List;

/**
 * @description: 异议理由列表
 */

public class AdviceAdapter extends RecyclerView.Adapter<AdviceAdapter.ViewHolder> {
    public Context context;
    public List<HashMap<String, String>> items;
    public OnAdviceClickListener listener;

    public AdviceAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnAdviceClickListener listener) {
        this.listener = listener;
    }

    public void updateItems(List<HashMap<String, String>> items) {
        this.items = items;
        // Rebinds all rows so that the icons match the new selection state.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_advice, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HashMap<String, String> item = items.get(position);
        holder.tvAdvice.setText(item.get("complainTypeName"));
        // Every map needs a "sel" key, because a missing one makes the equals call throw
        // NullPointerException. Only "1" counts as selected, so "0" or "true" both show the empty
        // circle.
        if (item.get("sel").equals("1")) {
            holder.tvAdvice.setCompoundDrawables(ViewHelper.getBoundedDrawable(context, R.mipmap.icon_circle_blue)
                    , null, null, null);
        } else {
            holder.tvAdvice.setCompoundDrawables(ViewHelper.getBoundedDrawable(context, R.mipmap.icon_circles)
                    , null, null, null);
        }

        // A listener set after rows are bound reaches those rows only when they are bound again.
        if (null != listener) {
            holder.tvAdvice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdviceClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_advice)
        public TextView tvAdvice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAdviceClickListener {
        void onAdviceClick(int position);
    }
}
