package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belteno.freight.PhotoBigActivity;
import com.belteno.freight.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.ui.ImageLoader;

/**
 * Grid of bill photos (server URLs or local paths). When editable, every photo has a delete mark
 * and a last cell adds a photo; the host does the picking and the list changes, then calls one of
 * the notify methods. Tapping a photo opens it large.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_ADD = 1;

    public Activity activity;
    public List<String> images;
    public boolean editable;
    /**
     * Off hides the add cell while leaving the delete marks, for lists that may only shrink.
     */
    public boolean addEnabled = true;
    public OnItemClickListener listener;

    public ImageAdapter(Activity activity, List<String> images, boolean editable) {
        this.activity = activity;
        this.images = images;
        this.editable = editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setAddEnabled(boolean addEnabled) {
        this.addEnabled = addEnabled;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyImagesChanged() {
        notifyDataSetChanged();
    }

    public void refreshImages() {
        notifyDataSetChanged();
    }

    /**
     * The host removes the entry from its list first; the rest of the grid is rebound so each
     * delete mark reports its new position.
     */
    public void notifyImageRemoved(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public boolean showAddCell() {
        return editable && addEnabled;
    }

    @Override
    public int getItemCount() {
        int count = images == null ? 0 : images.size();
        return showAddCell() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return showAddCell() && position == getItemCount() - 1 ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareLayout cell = new SquareLayout(activity);
        int margin = dp(4);
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellParams.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(cellParams);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(activity);
        delete.setImageResource(R.mipmap.ic_delete);
        cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.RIGHT));
        return new ImageHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.imageView.setImageResource(R.mipmap.icon_add_imgs);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
            return;
        }
        final String path = images.get(position);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(path, holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PhotoBigActivity.class);
                intent.putExtra("path", path);
                activity.startActivity(intent);
            }
        });
        holder.deleteView.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.onDeleteClick(current);
                }
            }
        });
    }

    /**
     * Local files load directly; anything else goes through ImageLoader, which completes
     * server-relative paths.
     */
    public void loadImage(String path, ImageView view) {
        if (path != null && path.startsWith("/") && new File(path).exists()) {
            Glide.with(activity).load(new File(path)).into(view);
        } else {
            ImageLoader.loadImage(activity, path, view);
        }
    }

    public int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {
        void onAddClick();

        void onDeleteClick(int position);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;

        public ImageHolder(View itemView, ImageView imageView, ImageView deleteView) {
            super(itemView);
            this.imageView = imageView;
            this.deleteView = deleteView;
        }
    }

    /**
     * A cell as high as it is wide.
     */
    public static class SquareLayout extends FrameLayout {
        public SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
