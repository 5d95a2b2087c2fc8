/*
 * Adds the given space, in pixels, as the top offset of adapter position 0 only; no other row gets
 * an offset from it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a space above the first history card.
 */
public class HistoryItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public HistoryItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A row being removed reports NO_POSITION, -1, and gets no space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
