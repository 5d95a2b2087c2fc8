package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports whether the app bar is fully expanded and whether it is fully collapsed.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final StateChangeListener listener;

    public AppBarOffsetListener(StateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset is 0 when fully expanded and minus the scroll range when fully collapsed, e.g.
        // range 300 gives offset -300.
        listener.onStateChanged(offset >= 0, (appBarLayout.getTotalScrollRange() + offset) <= 0);
    }
}
