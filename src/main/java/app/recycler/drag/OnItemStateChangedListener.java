/*
 * Gets the affected ViewHolder and the new action state on each drag or swipe change.
 */
package app.recycler.drag;

import android.support.v7.widget.RecyclerView;

/**
 * 侧滑、拖拽状态改变的监听
 */
public interface OnItemStateChangedListener {

    void onItemStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);

}
