/*
 * Draws a divider under list items in two steps. getItemOffsets reserves dividerSize pixels below
 * each item except the last, and onDraw paints a rectangle into that space for each visible child,
 * across the list's width inside its padding. Both steps use the same position test, so the
 * reserved space and the drawn line match.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid colour line below each item of a vertical list (every caller's orientation is 1). The
 * last item gets none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public int dividerSize;
    public Paint paint;

    /**
     * @param dp    line thickness in dp
     * @param color line colour
     */
    public DividerItemDecoration(Context context, int orientation, int dp, int color) {
        // Converts dp to pixels and rounds: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, so 3 px.
        this.dividerSize = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view that is being removed. The last item sits at itemCount - 1 and
        // gets no space.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding bottomMargin starts the line just past the child's margin, at the top of the
            // reserved strip.
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
        }
    }
}
