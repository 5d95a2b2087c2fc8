package unnamed;

import android.view.ViewTreeObserver;

/**
 * Once the common-use grid has been laid out with its languages, and so has its height, the list
 * is put back at its head so the whole grid shows. It runs once.
 */
public class CommonUseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LanguageListFragment fragment;

    public CommonUseLayoutListener(LanguageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        LanguageListFragment.getCommonUseRecyclerView(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LanguageListFragment.scrollLanguageListTo(fragment, 0);
    }
}
