package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration into RecyclerView
 * <p>
 * spanCount Indicates how many items can be in one row.
 * spacing The spacing between each item.
 * topOffset Indicates the offset from the top.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Integer.MAX_VALUE means no grid: every position counts as the first row, so tops are 0 and
     * no side offsets are set.
     */
    public int spanCount = Integer.MAX_VALUE;
    public int spacing;
    public int topOffset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int margin = topOffset;
        outRect.top = margin;
        int position = parent.g(view);
        parent.getChildCount();
        // First-row items get no top offset; later rows get topOffset.
        if (isFirstRow(position)) {
            outRect.top = 0;
        }
        // Spread the spacing evenly over the columns of a grid
        if (spanCount != Integer.MAX_VALUE) {
            // For example, spacing 30 and spanCount 3 give total 20 and perItem 10. Columns 0, 1
            // and 2 get left/right 0/20, 10/10 and 20/0, so each gap is 30. spanCount must be
            // positive, since 0 throws ArithmeticException at position % spanCount.
            float total = (spacing * (spanCount - 1)) * 1.0f / spanCount;
            float perItem = spacing - total;
            float start = perItem * (position % spanCount);
            outRect.left = (int) start;
            outRect.right = (int) (total - start);
        }
    }

    public boolean isFirstRow(int position) {
        return position < spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
}
