/*
 * ItemTouchHelper whose behaviour comes from a DragCallback. The setters only forward the drag and
 * swipe switches and the move, movement and state listeners to that callback, which then applies
 * them to the attached RecyclerView.
 */
package app.recycler.drag;

/**
 * 拖拽、滑动辅助
 */
public class DragTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {

    /**
     * The same callback passed to super, kept so that the setters can reach it.
     */
    public DragCallback callback;

    public DragTouchHelper() {
        this(new DragCallback());
    }

    public DragTouchHelper(DragCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setDragEnabled(boolean enabled) {
        callback.setDragEnabled(enabled);
    }

    public void setSwipeEnabled(boolean enabled) {
        callback.setSwipeEnabled(enabled);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        callback.setOnItemMoveListener(listener);
    }

    public void setOnItemMovementListener(OnItemMovementListener listener) {
        callback.setOnItemMovementListener(listener);
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        callback.setOnItemStateChangedListener(listener);
    }

}
