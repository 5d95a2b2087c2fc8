/*
 * Adds even gaps between the items of a grid RecyclerView, working out each item's offsets from
 * its column, the span count and the spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView} item spacing
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.f(view);
        // Items fill rows left to right, so the column is the position modulo the span count.
        int column = position % spanCount;
        if (includeEdge) {
            // The right share of one column and the left share of the next always add up to
            // spacing; e.g. spanCount 3, spacing 30 gives column 0 left 30 and right 10, and
            // column 1 left 20 and right 20.
            outRect.left = spacing - (column * spacing) / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = (column * spacing) / spanCount;
            outRect.right = spacing - ((column + 1) * spacing) / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
