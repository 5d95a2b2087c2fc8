/*
 * Lays the children side by side and shows the menu by scrolling this view's content horizontally,
 * from 0 (closed) to menuWidth (open). onInterceptTouchEvent takes the gesture once it moves past
 * touch slop, or when it lands on the content of an open row. onTouchEvent then follows the
 * finger, and on release startScroll animates to open or closed. The static viewCache is shared by
 * every instance and lets a touch on one row close the menu open on another.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import unnamed.SwipeAnimatorListener;
import unnamed.SwipeMenuAnimatorListener;
import unnamed.SwipeMenuListener;

/**
 * A row whose first child is the content and whose other children are a menu lying to its right.
 * Swiping left past half the menu width opens the menu, anything less closes it again; one menu is
 * open at a time, and a tap on the content of the open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * The layout whose menu is open, or null.
     */
    public static SwipeMenuLayout viewCache;

    /**
     * The distance a finger must travel before a gesture counts as a drag.
     */
    public final int touchSlop;
    /**
     * Summed width of the visible menu children, rebuilt on every measure; it is the largest
     * scroll offset allowed.
     */
    public int menuWidth;
    /**
     * Raw screen x values, so scrolling this view does not shift them: downX is used for the slop
     * test and lastX for the change on each move.
     */
    public float downX, lastX;
    /**
     * dragging means the gesture has passed touch slop; closing means it began as a tap on an open
     * row's content. Both are reset on down and again on up or cancel.
     */
    public boolean dragging, closing;
    public boolean isExpand;
    /**
     * Kept so that starting a new scroll or closing at once can cancel the one in flight.
     */
    public ValueAnimator animator;
    public OnMenuStateChangeListener expandListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public static void setExpand(SwipeMenuLayout layout, boolean expand) {
        layout.isExpand = expand;
    }

    public static OnMenuStateChangeListener getStateListener(SwipeMenuLayout layout) {
        return layout.expandListener;
    }

    public void setExpandListener(OnMenuStateChangeListener listener) {
        this.expandListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Reset so that repeated measure passes do not keep adding to the width.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // The row is only as wide as its first child, so the menu lies past the right edge until
        // scrolled into view.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // The menu views take the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Measured again at an exact size so each menu child keeps its width and fills the
                // row's height.
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Placed left to right from 0, so with content 1000 px wide the first menu child
                // starts at x = 1000, outside the row's bounds.
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                dragging = false;
                closing = false;
                // Closing any other open row on touch down keeps at most one menu open.
                if (viewCache != null && viewCache != this) {
                    viewCache.smoothClose();
                }
                // A tap on the content of an open row only closes the menu.
                if (isExpand && ev.getX() < getWidth() - getScrollX()) {
                    closing = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is tested, so vertical movement never starts a drag
                // here.
                if (Math.abs(ev.getRawX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops ancestors such as a scrolling list from taking the gesture away
                    // mid-swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down.
                downX = lastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag can also begin here when events arrive directly rather than through
                // interception.
                if (!dragging && Math.abs(ev.getRawX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left lowers rawX and raises the scroll, which is clamped to
                    // 0..menuWidth, e.g. scroll 50, lastX 300, rawX 280 gives 70.
                    int x = getScrollX() + (int) (lastX - ev.getRawX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                // Because lastX still equals downX when dragging starts, the first scroll step
                // includes the slop distance.
                lastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closing) {
                    smoothClose();
                } else if (dragging) {
                    // With menuWidth 200 the threshold is 100, so a release at 120 opens the menu
                    // and a release at exactly 100 closes it.
                    if (getScrollX() > menuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                }
                dragging = false;
                closing = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothExpand() {
        // Recorded before the animation starts, so a touch on another row during it already closes
        // this one.
        viewCache = this;
        startScroll(menuWidth, new SwipeMenuAnimatorListener(this));
    }

    public void smoothClose() {
        // Clears the cache only if it still points here, so closing this row never forgets another
        // row that is open.
        if (viewCache == this) {
            viewCache = null;
        }
        startScroll(0, new SwipeMenuListener(this));
    }

    /**
     * Cancels any running animation first so two never fight over the scroll, then builds a new
     * 300 ms animator from the current offset to the target, with a fresh update listener and the
     * given end listener.
     */
    public final void startScroll(int to, Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), to);
        animator.addUpdateListener(new SwipeAnimatorListener(this));
        animator.addListener(listener);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Closes this menu at once, without animation.
     */
    public void closeMenu() {
        if (animator != null) {
            animator.cancel();
        }
        // Unlike smoothClose, this clears isExpand and notifies the listener itself, since no end
        // listener runs.
        scrollTo(0, 0);
        if (viewCache == this) {
            viewCache = null;
        }
        isExpand = false;
        if (expandListener != null) {
            expandListener.onMenuStateChanged(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the static field from holding on to a row that is no longer on screen.
        if (viewCache == this) {
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Told true when the menu starts opening and false when it has closed.
     */
    public interface OnMenuStateChangeListener {
        void onMenuStateChanged(boolean isExpand);
    }
}
