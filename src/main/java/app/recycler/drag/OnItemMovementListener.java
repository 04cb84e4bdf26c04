package app.recycler.drag;

import android.support.v7.widget.RecyclerView;

/**
 * item滑动和拖拽的flag监听
 */
public interface OnItemMovementListener {

    /**
     * Item的拖拽标记
     *
     * @param recyclerView 被拖拽的RecyclerView
     * @param viewHolder 需要拖拽的item对应的ViewHolder
     * @return 拖拽标记
     */
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * Item的滑动标记
     *
     * @param recyclerView 被滑动的RecyclerView
     * @param viewHolder 需要滑动的item对应的ViewHolder
     * @return 滑动标记
     */
    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
