package unnamed;

import android.view.View;

/**
 * Helper for applying offsets to a view.
 */
public class OffsetHelper {

    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;

    public boolean verticalOffsetEnabled = true;
    public boolean horizontalOffsetEnabled = true;

    public OffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Passes the wanted offset minus the offset already present. With layoutTop 100, getTop 110
     * and offsetTop 25, it passes 15.
     */
    public void applyOffsets() {
        ViewUtils.setTopOffset(view, offsetTop - (view.getTop() - layoutTop));
        ViewUtils.setLeftOffset(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    /**
     * Call this when the view is laid out; it will store the original layout top and left
     * for the offset math.
     */
    public void captureLayout() {
        // Must run after each layout and before offsets are set. Otherwise the offset math uses
        // stale or zero positions.
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    /**
     * Set the top and bottom offset for this {@link OffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopAndBottomOffset(int offset) {
        // Returns false and leaves the view untouched when the axis is disabled or the offset is
        // unchanged.
        if (verticalOffsetEnabled && offsetTop != offset) {
            offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Set the left and right offset for this {@link OffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setLeftAndRightOffset(int offset) {
        if (horizontalOffsetEnabled && offsetLeft != offset) {
            offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }

}
