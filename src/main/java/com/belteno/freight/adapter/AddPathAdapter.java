/*
 * Edits a short list of routes, each a DataMap holding a start city and an end city, with an
 * optional add row at the end. The constructor appends an empty route to the caller's own list, so
 * the adapter starts with at least one route. The adapter handles add and delete taps itself and
 * keeps at most two routes. Taps on a start or end city go to the OnPathClickListener with the
 * row's position and view. Row positions reach the shared onClick through each view's tag.
 */
package com.belteno.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.DataMap;

import com.belteno.freight.R;

import ui.widget.slide.helper.SlideHelper;

import java.util.List;

/**
 * @description: 添加路线的适配器
 */

public class AddPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public Context context;
    public List<DataMap<String, Object>> paths;
    public OnPathClickListener listener;
    /**
     * When false, no add row is shown and the item count equals the route count.
     */
    public boolean addSourceEnabled = true;   //是否可以添加路线

    public AddPathAdapter(Context context, List<DataMap<String, Object>> paths) {
        // This changes the list that was passed in, so a caller sharing that list also sees the
        // extra empty entry.
        paths.add(new DataMap());
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemViewType(int position) {
        if (addSourceEnabled) {
            // Type 2 marks the add row, which is shown only after a single route: with one route,
            // position 1 is the add row.
            if (paths.size() == 1 && paths.size() == position) {
                return 2;
            } else {
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (addSourceEnabled) {
            // One route gives two rows, the route and the add row; two routes give two rows and no
            // add row.
            if (paths.size() == 1) {
                return paths.size() + 1;
            } else {
                return paths.size();
            }
        } else {
            return paths.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new AddHolder(LayoutInflater.from(context).inflate(R.layout.item_add_path, parent, false));
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_path_layout, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_source) {
            // Caps the routes at two. After adding, the old add row at position 1 becomes a route
            // row.
            if (paths.size() >= 2) return;
            paths.add(new DataMap());
            notifyItemChanged(paths.size() - 1);

        } else if (v.getId() == R.id.tv_del) {
            // The last remaining route cannot be deleted.
            if (paths.size() == 1) return;
            // The tag was set in onBindViewHolder and unboxes from Integer to the row's position
            // at bind time.
            int position = (int) v.getTag();
            paths.remove(position);
            notifyItemChanged(position);
        } else if (v.getId() == R.id.tv_start_path) {
            if (listener != null) {
                listener.onStartPathClick((int) v.getTag(), v);
            }
        } else if (v.getId() == R.id.tv_end_path) {
            if (listener != null) {
                listener.onEndPathClick((int) v.getTag(), v);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) != 2) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // All row views share this adapter as their listener, and onClick tells them apart by
            // id.
            viewHolder.tvDel.setOnClickListener(this);
            viewHolder.tvDel.setTag(position);
            viewHolder.tvStartPath.setOnClickListener(this);
            viewHolder.tvStartPath.setTag(position);
            viewHolder.tvEndPath.setOnClickListener(this);
            viewHolder.tvEndPath.setTag(position);
            viewHolder.tvStartPath.setText(paths.get(position).getAllString("startcity"));
            viewHolder.tvEndPath.setText(paths.get(position).getAllString("endcity"));
        } else {
            AddHolder addRouter = (AddHolder) holder;
            addRouter.addSource.setOnClickListener(this);
        }
    }

    /**
     * getSlideItemView() and getContentView() both return rlAddLayout, and getSlideWidth() returns the delete label's width.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SlideHelper.SlideItem {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_start_path)
        public TextView tvStartPath;
        @BindView(R.id.iv_path_icon)
        public ImageView ivPathIcon;
        @BindView(R.id.tv_end_path)
        public TextView tvEndPath;
        @BindView(R.id.rl_add_layout)
        public RelativeLayout rlAddLayout;
        @BindView(R.id.tv_del)
        public TextView tvDel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public View getSlideItemView() {
            return rlAddLayout;
        }

        @Override
        public View getContentView() {
            return rlAddLayout;
        }

        @Override
        public float getSlideWidth() {
            // getWidth returns 0 until the delete label has been laid out.
            return tvDel.getWidth();
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_add_source)
        public TextView addSource;

        public AddHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnPathClickListener(OnPathClickListener listener) {
        this.listener = listener;
    }

    public interface OnPathClickListener {
        /**
         * Both callbacks receive the row position taken from the view's tag, plus the tapped label
         * itself.
         */
        void onStartPathClick(int position, View view);

        void onEndPathClick(int position, View view);
    }
}
