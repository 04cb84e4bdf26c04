package helper;

import android.support.v7.widget.RecyclerView;

import ui.widget.slide.helper.SlideHelper;

/**
 * Sets a list up for rows that slide aside to show their action (ViewHolders implementing
 * SlideHelper.SlideItem, e.g. the bank card and path rows).
 */
public class RecyclerHelper {
    public RecyclerView recyclerView;
    public SlideHelper slideHelper;

    public RecyclerHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        slideHelper = new SlideHelper();
        slideHelper.attachToRecyclerView(recyclerView);
    }

    public static RecyclerHelper attach(RecyclerView recyclerView) {
        return new RecyclerHelper(recyclerView);
    }

    public static RecyclerHelper setUp(RecyclerView recyclerView) {
        return attach(recyclerView);
    }

    public static RecyclerHelper wrap(RecyclerView recyclerView) {
        return attach(recyclerView);
    }

    /**
     * The list's over-scroll mode (View.OVER_SCROLL_ALWAYS 0, IF_CONTENT_SCROLLS 1, NEVER 2).
     */
    public RecyclerHelper setMode(int mode) {
        recyclerView.setOverScrollMode(mode);
        return this;
    }
}
