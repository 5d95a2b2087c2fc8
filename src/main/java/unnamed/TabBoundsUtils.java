/*
 * Computes where a tab indicator drawable sits horizontally. getTabViewBounds uses the whole tab
 * view when the indicator is full width or the view is not a TabView. Otherwise it uses a
 * content-sized box centred on the tab, at least 24dp wide. setDrawableToTab snaps the drawable to
 * one tab, and interpolateDrawableBounds blends between two tabs by fraction. Both keep the
 * drawable's own top and bottom.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabBoundsUtils {
    public static RectF getTabHighlightBounds(TabLayout.TabView tab, int minWidth) {
        int contentWidthFrom = tab.getContentWidth();
        int contentHeightFrom = tab.getContentHeight();
        int minWidthPx = (int) DisplayUtils.dpToPx(tab.getContext(), minWidth);
        if (contentWidthFrom < minWidthPx) {
            contentWidthFrom = minWidthPx;
        }
        // With left 100, right 300, content 40 px and a 48 px minimum, centerX is 200 and the box
        // spans 176 to 224.
        int centerX = (tab.getLeft() + tab.getRight()) / 2;
        int centerY = (tab.getTop() + tab.getBottom()) / 2;
        int halfWidth = contentWidthFrom / 2;
        int halfHeight = contentHeightFrom / 2;
        int bottom = centerY + halfHeight;
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, bottom);
    }

    public static RectF getTabViewBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            // A null view yields an all-zero rectangle, which puts the drawable's left and right
            // at 0.
            return new RectF();
        }
        // Tab views get their content bounds with a minimum width of 24dp
        return (tabLayout.isTabIndicatorFullWidth() || !(view instanceof TabLayout.TabView)) ? new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()) : getTabHighlightBounds((TabLayout.TabView) view, 24);
    }

    public void setDrawableToTab(TabLayout tabLayout, View view, Drawable drawable) {
        RectF tabViewBounds = getTabViewBounds(tabLayout, view);
        drawable.setBounds((int) tabViewBounds.left, drawable.getBounds().top, (int) tabViewBounds.right, drawable.getBounds().bottom);
    }

    public void interpolateDrawableBounds(TabLayout tabLayout, View view, View view2, float fraction, Drawable drawable) {
        RectF tabViewBounds = getTabViewBounds(tabLayout, view);
        RectF tabViewBounds2 = getTabViewBounds(tabLayout, view2);
        drawable.setBounds(InterpolationUtils.lerp((int) tabViewBounds.left, (int) tabViewBounds2.left, fraction), drawable.getBounds().top, InterpolationUtils.lerp((int) tabViewBounds.right, (int) tabViewBounds2.right, fraction), drawable.getBounds().bottom);
    }
}
