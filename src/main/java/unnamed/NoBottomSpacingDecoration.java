/*
 * Item decoration that forces each item's bottom offset to 0 and leaves the other offsets as
 * RecyclerView passes them.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NoBottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public final LanguageListFragment parent;

    public NoBottomSpacingDecoration(LanguageListFragment languageListFragment) {
        this.parent = languageListFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.bottom = 0;
    }
}
