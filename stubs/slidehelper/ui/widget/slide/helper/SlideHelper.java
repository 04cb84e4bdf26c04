// Stand-in for the swipe-to-reveal item helper library (ui.widget.slide.helper): a horizontal drag on a RecyclerView
// row slides the row's content left by the width of its action view, showing the action.
package ui.widget.slide.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tracks one touched row and at most one open row: a down event picks the row under the finger and
 * closes any other open one, and a mostly horizontal move past the touch slop takes over the
 * gesture. Moves then shift the content between minus the slide width and zero; on release it
 * snaps open past half the width, else closed.
 */
public class SlideHelper implements RecyclerView.OnItemTouchListener {

    /** Implemented by a row's ViewHolder. */
    public interface SlideItem {
        /** The row part that takes the drag; a row whose item view is hidden does not slide. */
        View getSlideItemView();

        /** The view that moves aside. */
        View getContentView();

        /** How far the content moves: the width of the action view it uncovers. */
        float getSlideWidth();
    }

    private RecyclerView recyclerView;
    private SlideItem touched;
    private SlideItem opened;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private int touchSlop;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.removeOnItemTouchListener(this);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addOnItemTouchListener(this);
        }
    }

    /** Slides the open row back. */
    private void closeAll() {
        if (opened != null) slide(opened, 0);
        opened = null;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = findItem(rv, e.getX(), e.getY());
                if (opened != null && opened != touched) closeAll();
                downX = e.getX();
                downY = e.getY();
                startTranslation = touched == null ? 0 : touched.getContentView().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!dragging || touched == null) return;
        float width = touched.getSlideWidth();
        float translation = Math.max(-width, Math.min(0, startTranslation + e.getX() - downX));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touched.getContentView().setTranslationX(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = width > 0 && translation < -width / 2;
                slide(touched, open ? -width : 0);
                opened = open ? touched : null;
                dragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private static void slide(SlideItem item, float translation) {
        item.getContentView().animate().translationX(translation).setDuration(150).start();
    }

    private static SlideItem findItem(RecyclerView rv, float x, float y) {
        View child = rv.findChildViewUnder(x, y);
        if (child == null) return null;
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        if (!(holder instanceof SlideItem)) return null;
        View itemView = ((SlideItem) holder).getSlideItemView();
        return itemView != null && itemView.isShown() ? (SlideItem) holder : null;
    }
}
