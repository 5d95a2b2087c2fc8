/*
 * Adapts a content view for a pull-to-refresh layout, keeping three views: rootView, which the
 * layout holds; contentView, which moveSpinner translates; and targetView, which is treated as
 * scrollable. setUpComponent runs first, resolving targetView from the root and optionally
 * wrapping the root in a FrameLayout with fixed top and bottom views. Each touch-down re-picks
 * targetView under the pointer and stores an anchor, which canRefresh and canLoadMore check
 * together with the enabled flags. onAnimationUpdate scrolls targetView by the change in the
 * animated value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.viewpager.widget.ViewPager;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.LinkedList;

public class NestedScrollHandler implements RefreshContent, CoordinatorListener, ValueAnimator.AnimatorUpdateListener {
    public View fixedBottomView;
    public View fixedTopView;
    public boolean loadMoreEnabled;
    /**
     * Holds the previous animated value; each update scrolls by the difference from it, and since
     * it starts at 0 the first delta is measured from 0.
     */
    public int lastScrollValue = 0;
    public boolean refreshEnabled = true;
    public View contentView;
    public View rootView;
    /**
     * Holds the down-event anchor point, which is null when the target is the root view.
     */
    public TouchAnchorBehavior pointerState = new TouchAnchorBehavior();
    public View targetView;

    public NestedScrollHandler(View view) {
        this.loadMoreEnabled = true;
        this.targetView = view;
        this.contentView = view;
        this.rootView = view;
    }

    /**
     * Searches children from last to first, so the last-added child under the point wins. Returns
     * defaultChild when root is not a ViewGroup, the point is null, or no child contains the
     * point; a pager or non-scrollable child is searched in turn, and if nothing inside it
     * matches, defaultChild is returned rather than that child.
     */
    public View findChildAtPoint(View root, PointF point, View defaultChild) {
        if (!(root instanceof ViewGroup) || point == null) {
            return defaultChild;
        }
        ViewGroup group = (ViewGroup) root;
        int childCount = group.getChildCount();
        PointF childOffset = new PointF();
        for (int index = childCount; index > 0; index--) {
            View childAt = group.getChildAt(index - 1);
            if (AnchorUtil.isTouchPointInView(group, childAt, point.x, point.y, childOffset)) {
                // Descend into pagers and non-scrollable children under the point
                if (childAt instanceof ViewPager || !AnchorUtil.isScrollableView(childAt)) {
                    // Shifts the point into the child's coordinates for the recursive search, then
                    // shifts it back so the caller's point is unchanged.
                    point.offset(childOffset.x, childOffset.y);
                    childAt = findChildAtPoint(childAt, point, defaultChild);
                    point.offset(-childOffset.x, -childOffset.y);
                }
                return childAt;
            }
        }
        return defaultChild;
    }

    // Breadth-first search for the first scrollable view.
    public View findScrollableChild(View view, boolean includeRoot) {
        LinkedList<View> queue = new LinkedList<>();
        queue.add(view);
        View found = null;
        while (queue.size() > 0 && found == null) {
            View candidate = queue.poll();
            if (candidate != null) {
                if ((includeRoot || candidate != view) && AnchorUtil.isScrollableView(candidate)) {
                    found = candidate;
                } else if (candidate instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) candidate;
                    for (int index = 0; index < viewGroup.getChildCount(); index++) {
                        queue.add(viewGroup.getChildAt(index));
                    }
                }
            }
        }
        // On a miss the input view itself is returned, so callers detect a miss by identity, as
        // updateTargetView does; null children are skipped, and includeRoot false still searches
        // the root's children.
        return found == null ? view : found;
    }

    @Override
    public void moveSpinner(int spinner, int headerTranslationViewId, int footerTranslationViewId) {
        boolean translated;
        if (headerTranslationViewId != -1) {
            View headerView = this.contentView.findViewById(headerTranslationViewId);
            if (headerView != null) {
                if (spinner > 0) {
                    headerView.setTranslationY(spinner);
                    translated = true;
                } else {
                    if (headerView.getTranslationY() > 0.0f) {
                        headerView.setTranslationY(0.0f);
                    }
                    translated = false;
                }
            } else {
                translated = false;
            }
        } else {
            translated = false;
        }
        if (footerTranslationViewId != -1) {
            View footerView = this.contentView.findViewById(footerTranslationViewId);
            if (footerView != null) {
                if (spinner < 0) {
                    footerView.setTranslationY(spinner);
                    translated = true;
                } else if (footerView.getTranslationY() < 0.0f) {
                    footerView.setTranslationY(0.0f);
                }
            }
        }
        if (translated) {
            this.contentView.setTranslationY(0.0f);
        } else {
            this.contentView.setTranslationY(spinner);
        }
        View view = this.fixedTopView;
        if (view != null) {
            view.setTranslationY(Math.max(0, spinner));
        }
        View view2 = this.fixedBottomView;
        if (view2 != null) {
            view2.setTranslationY(Math.min(0, spinner));
        }
    }

    @Override
    public void onActionDown(MotionEvent motionEvent) {
        PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
        // Makes the point relative to the root by subtracting its left and top. When targetView
        // already equals rootView no search runs and the anchor is set to null.
        point.offset(-this.rootView.getLeft(), -this.rootView.getTop());
        View current = this.targetView;
        View root = this.rootView;
        if (current != root) {
            this.targetView = findChildAtPoint(root, point, current);
        }
        this.pointerState.anchor = this.targetView == this.rootView ? null : point;
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public boolean canLoadMore() {
        // Both the load-more flag and the anchor check against the root must pass.
        if (this.loadMoreEnabled && this.pointerState.isWithinAnchor(this.rootView)) {
            return true;
        }
        return false;
    }

    @Override
    public View getScrollableView() {
        return this.targetView;
    }

    // Walks down through nested-scrolling parents until a scrollable child is found.
    public void updateTargetView(View view, RefreshKernel kernel) {
        boolean isInEditMode = this.rootView.isInEditMode();
        View current;
        // The first pass includes the start view; later passes exclude the current view. The loop
        // ends when a pass finds nothing new, or when the view found is not a nested-scroll parent
        // or is also a nested-scroll child; each view found gets app bar listeners outside edit
        // mode.
        for (current = null; current == null || current instanceof NestedScrollParent && !(current instanceof NestedScrollChild); current = view) {
            view = findScrollableChild(view, current == null);
            if (view == current) {
                break;
            }
            if (!isInEditMode) {
                CoordinatorAppBarUtils.addListenerToAppBars(view, this);
            }
        }
        if (current != null) {
            this.targetView = current;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must supply Integer values; the difference from the last value is scaled by
        // targetView's scaleY and truncated, so going from 40 to 55 at scale 1 scrolls by 15.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        try {
            int scrollDelta = (int) ((intValue - this.lastScrollValue) * this.targetView.getScaleY());
            if (this.targetView instanceof AbsListView) {
                AnchorUtil.scrollListBy((AbsListView) this.targetView, scrollDelta);
            } else {
                this.targetView.scrollBy(0, scrollDelta);
            }
        } catch (Throwable throwable) {
            String message = throwable.getMessage();
            Logger.log(message);
        }
        this.lastScrollValue = intValue;
    }

    @Override
    public void onStateChanged(boolean refreshEnabled, boolean loadMoreEnabled) {
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void setUpComponent(RefreshKernel kernel, View fixedTop, View fixedBottom) {
        // The scroll target is resolved from the original root before any wrapping.
        updateTargetView(this.rootView, kernel);
        if (fixedTop != null || fixedBottom != null) {
            this.fixedTopView = fixedTop;
            this.fixedBottomView = fixedBottom;
            // The root is moved into a new FrameLayout placed at the root's old index in the
            // refresh layout; rootView then points at the frame, so getView and the anchor checks
            // use the frame.
            ViewGroup frameLayout = new FrameLayout(this.rootView.getContext());
            int indexOfChild = kernel.getRefreshLayout().getLayout().indexOfChild(this.rootView);
            kernel.getRefreshLayout().getLayout().removeView(this.rootView);
            frameLayout.addView(this.rootView, 0, new ViewGroup.LayoutParams(-1, -1));
            ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
            kernel.getRefreshLayout().getLayout().addView(frameLayout, indexOfChild, layoutParams);
            this.rootView = frameLayout;
            if (fixedTop != null) {
                fixedTop.setTag(R.id.app_srl_tag, "fixed-top");
                // One params object is shared by the placeholder Space and the fixed view, both
                // given the measured height.
                ViewGroup.LayoutParams layoutParams2 = fixedTop.getLayoutParams();
                ViewGroup viewGroup = (ViewGroup) fixedTop.getParent();
                int indexOfChild2 = viewGroup.indexOfChild(fixedTop);
                viewGroup.removeView(fixedTop);
                layoutParams2.height = AnchorUtil.measureViewHeight(fixedTop);
                viewGroup.addView(new Space(this.rootView.getContext()), indexOfChild2, layoutParams2);
                frameLayout.addView(fixedTop, 1, layoutParams2);
            }
            if (fixedBottom != null) {
                fixedBottom.setTag(R.id.app_srl_tag, "fixed-bottom");
                ViewGroup.LayoutParams layoutParams3 = fixedBottom.getLayoutParams();
                ViewGroup viewGroup2 = (ViewGroup) fixedBottom.getParent();
                int indexOfChild3 = viewGroup2.indexOfChild(fixedBottom);
                viewGroup2.removeView(fixedBottom);
                // The copy is taken before the height change, so the bottom view keeps its own
                // height while the Space gets the measured one; gravity 80 is Gravity.BOTTOM.
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(layoutParams3);
                layoutParams3.height = AnchorUtil.measureViewHeight(fixedBottom);
                viewGroup2.addView(new Space(this.rootView.getContext()), indexOfChild3, layoutParams3);
                layoutParams4.gravity = 80;
                // Both fixed views go in at index 1, so when both are present the bottom view is
                // drawn before the top view.
                frameLayout.addView(fixedBottom, 1, layoutParams4);
            }
        }
    }

    @Override
    public boolean canRefresh() {
        // Works like canLoadMore, but with the refresh flag and the anchor's exact check.
        if (this.refreshEnabled && this.pointerState.isWithinAnchorExact(this.rootView)) {
            return true;
        }
        return false;
    }
}
