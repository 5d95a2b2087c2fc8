package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadEnd when a scroll comes to rest with the list at its bottom.
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    public abstract void onLoadEnd();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onLoadEnd();
        }
    }
}
