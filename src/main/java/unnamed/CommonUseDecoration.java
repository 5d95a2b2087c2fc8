/*
 * Gives every cell of the grid the same margin on all four sides, so neighbouring cells end up
 * twice that far apart.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of the common-use grid.
 */
public class CommonUseDecoration extends RecyclerView.ItemDecoration {
    public final LanguageListFragment fragment;

    public CommonUseDecoration(LanguageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is 4 dp in pixels; at density 2.0 it is 8 px a side, or 16 px between two cells.
        int half = (int) (4 * fragment.getResources().getDisplayMetrics().density);
        outRect.set(half, half, half, half);
    }
}
