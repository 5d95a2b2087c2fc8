/*
 * Window insets listener that adds inset amounts to a pending padding, applies it to the view, and
 * then passes the view, insets and updated padding to an optional delegate. Three flags choose
 * what is added: one adds insets.e() to the bottom, and the other two add insets.f() and
 * insets.g() to the start or end side, swapped for right-to-left layouts.
 */
package unnamed;

import android.view.View;

public final class RelativePaddingListener implements DisplayUtils.InsetsListener {
    public final DisplayUtils.InsetsListener delegate;
    public final boolean updateBottom;
    public final boolean updateEnd;
    public final boolean updateStart;

    public RelativePaddingListener(boolean updateEnd2, boolean updateStart2, boolean updateBottom2, DisplayUtils.InsetsListener delegate2) {
        this.updateEnd = updateEnd2;
        this.updateStart = updateStart2;
        this.updateBottom = updateBottom2;
        this.delegate = delegate2;
    }

    @Override
    public ah onApplyWindowInsets(View view, ah insets, DisplayUtils.Padding padding) {
        if (this.updateEnd) {
            // The updateEnd flag controls the bottom padding here.
            padding.bottom += insets.e();
        }
        boolean isRtl = DisplayUtils.isRtl(view);
        if (this.updateStart) {
            // With updateStart set, f() goes to the end padding in right-to-left layouts and to
            // the start padding otherwise; g() below swaps the same way.
            if (isRtl) {
                padding.end += insets.f();
            } else {
                padding.start += insets.f();
            }
        }
        if (this.updateBottom) {
            if (isRtl) {
                padding.start += insets.g();
            } else {
                padding.end += insets.g();
            }
        }
        // Padding is applied before the delegate runs, so the delegate sees the view already
        // padded. With no delegate, the insets are returned unchanged.
        padding.applyTo(view);
        if (this.delegate != null) {
            return this.delegate.onApplyWindowInsets(view, insets, padding);
        }
        return insets;
    }
}
