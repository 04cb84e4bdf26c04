package view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollRecycleView extends RecyclerView {

    public ScrollRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public ScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScrollRecycleView(Context context) {
        super(context);
    }
    @Override
    public void onMeasure(int widthSpec, int heightSpec){
        // Measure with a very large AT_MOST height so every item is laid out (for use inside scroll containers)
        try{
            // Shifting MAX_VALUE right by two keeps the size within MeasureSpec's 30-bit size
            // field, because the top two bits hold the mode.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST));
        }catch (Exception e){
            // If measuring with the large height throws, the parent's own spec is used instead.
            super.onMeasure(widthSpec, heightSpec);
        }


    }
}
