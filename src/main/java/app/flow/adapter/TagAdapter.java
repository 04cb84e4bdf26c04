/*
 * Base adapter for tags in a FlowLayout. Subclasses supply items and build one View per position
 * in createView. The selection hooks report no selection and do nothing unless they are
 * overridden.
 */
package app.flow.adapter;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public List<T> items;

    @Deprecated
    public HashSet<Integer> selectedPositions;

    /**
     * A null items list counts as zero tags, but getItem reads items directly, so it needs a
     * non-null list and an index below getCount.
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnDataChangedListener {
    }
    
    public boolean isSelected(int position, T t) {
        return false;
    }

    @Deprecated
    public HashSet<Integer> getSelectedPositions() {
        return this.selectedPositions;
    }
    
    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View createView(FlowLayout parent, int position, T t);

    public void onUnselected(int position, View view) {
    }

    public void onSelected(int position, View view) {
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
    }

}
