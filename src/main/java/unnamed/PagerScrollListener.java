/*
 * Links a paging RecyclerView to a title button: each scroll picks a position from the owner's
 * layout manager, stores that page's item on the owner and puts its title on the button; when
 * scrolling settles, the button text is announced.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Scroll listener that updates the current page and the title button text, and announces the
 * title once scrolling stops.
 */
public class PagerScrollListener extends RecyclerView.OnScrollListener {
    public final Pager owner;
    public final TitleProvider titleProvider;
    public final MaterialButton button;

    public PagerScrollListener(
            Pager owner, TitleProvider titleProvider, MaterialButton button) {
        this.owner = owner;
        this.titleProvider = titleProvider;
        this.button = button;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            CharSequence contDesc = button.getText();
            // From API 16 the title text is spoken through announceForAccessibility; older
            // versions only get a content-changed event, which carries no text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.announceForAccessibility(contDesc);
            } else {
                recyclerView.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A leftward scroll (dx below 0) takes the position from K(); any other scroll, including
        // dx 0 from a vertical move, takes it from N().
        int position =
                dx < 0 ? owner.getLayoutManager().K() : owner.getLayoutManager().N();
        Pager.setCurrentPage(owner, titleProvider.getPageItem(position));
        button.setText(titleProvider.getPageTitle(position));
    }
}
