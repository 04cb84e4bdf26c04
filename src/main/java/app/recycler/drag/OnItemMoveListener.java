package app.recycler.drag;

import android.support.v7.widget.RecyclerView;

/**
 * item移动监听
 */
public interface OnItemMoveListener {

    /**
     * 移动事件
     *
     * @param srcHolder 源头ViewHolder
     * @param targetHolder 目标ViewHolder
     * @return true表示处理了并可以换位置，反之亦然
     */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    /**
     * 拖动结束时的回调
     *
     * @param dragHolder 拖动的ViewHolder
     */
    void onItemDragEnd(RecyclerView.ViewHolder dragHolder);

}
