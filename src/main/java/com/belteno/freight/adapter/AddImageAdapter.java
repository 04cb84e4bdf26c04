/*
 * Shows image paths through Glide in one of two modes. In mode 0 each image has a delete icon, and
 * one extra cell at the end shows an add icon. In mode 1 the images can only be viewed. Taps on an
 * image or a delete icon go to the registered OnItemClickListener with their position. The adapter
 * never changes the list itself, so any change reaches the screen through updateData.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belteno.freight.R;

import http.utils.Constant;

import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> {
    public Context context;
    public List<String> images;
    public int mode;//0:可删除和添加的 1:只能查看
    public OnItemClickListener itemClickListener;

    public AddImageAdapter(Context context, List<String> path, int mode) {
        this.context = context;
        this.images = path;
        this.mode = mode;
    }

    public void updateData(List<String> path, int mode) {
        this.images = path;
        this.mode = mode;
        // Rebinds every row, because both the list and the item count may have changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public AddImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddImageAdapter.ViewHolder holder, final int position) {
        if (mode == 0) {
            // Positions past the last image are the add cell: with 3 images, position 3 shows the
            // add icon.
            if (position < images.size()) {
                String path = images.get(position);
                // Loads through the shared Constant.mContext rather than the adapter's own
                // context.
                Glide.with(Constant.mContext).load(path).into(holder.ivImg);
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                Glide.with(Constant.mContext).load(R.mipmap.icon_add_imgs).into(holder.ivImg);
                holder.ivDel.setVisibility(View.GONE);
            }
        } else {
            Glide.with(Constant.mContext).load(images.get(position)).into(holder.ivImg);
            holder.ivDel.setVisibility(View.GONE);
        }

        // Listeners are attached only if one was registered before binding. A tap on the add cell
        // also reports onImageClick, with a position equal to images.size().
        if (itemClickListener != null) {
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onImageClick(position);
                }
            });
        }

        if (itemClickListener != null) {
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onDeleteClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mode == 0) {
            // The extra 1 is the add cell, so an empty list in mode 0 still shows one item.
            return images.size() + 1;
        }
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public ImageView ivImg;
        @BindView(R.id.iv_del)
        public ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onImageClick(int position);

        void onDeleteClick(int position);
    }
}
