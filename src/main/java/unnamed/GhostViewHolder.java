/*
 * Keeps ghost views for one parent view group as its own children, sorted in draw order. The
 * constructor stores the holder in the parent's tag, where getHolder reads it back, and turns on
 * transition drawing through the manager. addGhost collects the target view's ancestor chain and
 * binary-searches for the child index that keeps draw order, comparing chains with isInDrawOrder
 * and isOnTop. When the last child is removed, the holder clears the tag, turns drawing off and
 * marks itself detached. After that, reattach and adding a view both throw.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * This ViewGroup holds GhostViews.
 */
@SuppressLint("ViewConstructor")
public class GhostViewHolder extends FrameLayout {

    public GhostViewHolder(ViewGroup ghostParent) {
        super(ghostParent.getContext());
        setClipChildren(false);
        mParent = ghostParent;
        mParent.setTag(TransitionIds.ghost_view_holder, this);
        GhostViewManager.getManager(mParent).enableTransitionDrawing(this);
        mAttached = true;
    }

    public static GhostViewHolder getHolder(ViewGroup sceneRoot) {
        return (GhostViewHolder) sceneRoot.getTag(TransitionIds.ghost_view_holder);
    }

    public void reattach() {
        if (!mAttached) {
            throw new IllegalStateException("This GhostViewHolder is detached!");
        }
        // Turns drawing off and then on again to re-register this holder with the manager; this is
        // refused once the holder is detached.
        GhostViewManager.getManager(mParent).disableTransitionDrawing(this);
        GhostViewManager.getManager(mParent).enableTransitionDrawing(this);
    }

    public static void collectAncestors(View view, ArrayList<View> ancestors) {
        // Recurses before adding, so the list runs from the top-most group ancestor down to the
        // view itself, e.g. root > A > B > view gives [root, A, B, view].
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            collectAncestors((View) parent, ancestors);
        }
        ancestors.add(view);
    }

    /**
     * Returns true if {@code view} is drawn over {@code otherView}, both being children of the
     * same parent.
     */
    public static boolean isOnTop(View view, View otherView) {
        ViewGroup parent = (ViewGroup) view.getParent();
        final int count = parent.getChildCount();
        // Different Z values decide the order directly on API 21 and later. Below that level, or
        // when Z is equal, the parent's child drawing order decides.
        final boolean isUsingZ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && view.getZ() != otherView.getZ();
        if (isUsingZ) {
            return view.getZ() > otherView.getZ();
        }
        // Walks the children in the drawing order the manager maps. Whichever of the two comes
        // first is drawn beneath, so meeting view first means it is not on top.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(GhostViewManager.getChildIndex(parent, i));
            if (child == view) {
                return false;
            } else if (child == otherView) {
                return true;
            }
        }
        // Reached only if neither view was found among the parent's children; this counts as on
        // top.
        return true;
    }

    public static boolean isInDrawOrder(ArrayList<View> view, ArrayList<View> otherView) {
        if (view.isEmpty() || otherView.isEmpty()) {
            return true;
        }
        // Chains with different roots are treated as in order. With a shared root, the first pair
        // of differing siblings decides through isOnTop.
        if (view.get(0) == otherView.get(0)) {
            final int minSize = Math.min(view.size(), otherView.size());
            for (int i = 1; i < minSize; i++) {
                View view1 = view.get(i);
                View view2 = otherView.get(i);
                if (view1 != view2) {
                    return isOnTop(view1, view2);
                }
            }
            // If one chain is a prefix of the other, the result is true only when otherView's
            // chain is no longer. For example [r,A,B] against [r,A] gives minSize 2 and returns
            // true.
            return otherView.size() == minSize;
        }
        return true;
    }

    /**
     * Binary search over the held ghosts for the position at which a ghost with the given
     * ancestors keeps the draw order.
     */
    public final int findInsertIndex(ArrayList<View> ghostAncestors) {
        ArrayList<View> viewAncestors = new ArrayList<>();
        int minIndex = 0;
        int maxIndex = getChildCount() - 1;
        // Children below minIndex are drawn beneath the new ghost and those above maxIndex over
        // it. With 3 children all beneath, the probes at 1 and 2 move minIndex to 3, the append
        // position.
        while (minIndex <= maxIndex) {
            int index2 = (minIndex + maxIndex) / 2;
            // The cast requires every child of this holder to be a GhostView.
            View viewAtPos = ((GhostView) getChildAt(index2)).mView;
            collectAncestors(viewAtPos, viewAncestors);
            if (isInDrawOrder(ghostAncestors, viewAncestors)) {
                minIndex = index2 + 1;
            } else {
                maxIndex = index2 - 1;
            }
            // One list is reused for every probe, so it must be emptied before the next
            // collectAncestors call.
            viewAncestors.clear();
        }
        return minIndex;
    }

    public void addGhost(GhostView ghostView) {
        ArrayList<View> ancestors = new ArrayList<>();
        collectAncestors(ghostView.mView, ancestors);
        int index2 = findInsertIndex(ancestors);
        // An index equal to the child count, meaning the ghost goes over all of them, appends at
        // the end.
        if (index2 < 0 || index2 >= getChildCount()) {
            addView(ghostView);
        } else {
            addView(ghostView, index2);
        }
    }

    @Override
    public void onViewAdded (View child) {
        // A detached holder is no longer in the parent's tag, so it refuses new children.
        if (!mAttached) {
            throw new IllegalStateException("This GhostViewHolder is detached!");
        }
        super.onViewAdded(child);
    }

    @Override
    public void onViewRemoved (View child) {
        super.onViewRemoved(child);
        // Covers both counts the removed child may show in: still counted (one left, and it is
        // this child) or already gone (none left).
        if ((getChildCount() == 1 && getChildAt(0) == child) || getChildCount() == 0) {
            mParent.setTag(TransitionIds.ghost_view_holder, null);
            GhostViewManager.getManager(mParent).disableTransitionDrawing(this);
            mAttached = false;
        }
    }

    public ViewGroup mParent;

    /**
     * True from construction until the last child is removed; it is never set back to true.
     */
    public boolean mAttached;

}
