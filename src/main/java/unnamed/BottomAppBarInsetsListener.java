/*
 * Applies system-window insets to a bottom app bar through the bar's static helpers: the bottom
 * inset is passed when BottomAppBar.u allows it, and the left and right insets when v and c allow
 * them. The insets are returned as received, so nothing is consumed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarInsetsListener implements DisplayUtils.InsetsListener {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarInsetsListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, DisplayUtils.RelativePadding initialPadding) {
        boolean leftInsetChanged;
        boolean rightInsetChanged = false;
        if (BottomAppBar.u(this.bottomAppBar)) {
            BottomAppBar.c(this.bottomAppBar, windowInsetsCompat.getSystemWindowInsetBottom());
        }
        if (BottomAppBar.v(this.bottomAppBar)) {
            leftInsetChanged = BottomAppBar.w(this.bottomAppBar) != windowInsetsCompat.getSystemWindowInsetLeft();
            BottomAppBar.d(this.bottomAppBar, windowInsetsCompat.getSystemWindowInsetLeft());
        } else {
            leftInsetChanged = false;
        }
        if (BottomAppBar.c(this.bottomAppBar)) {
            rightInsetChanged = BottomAppBar.d(this.bottomAppBar) != windowInsetsCompat.getSystemWindowInsetRight();
            BottomAppBar.a(this.bottomAppBar, windowInsetsCompat.getSystemWindowInsetRight());
        }
        // The three follow-up calls run once, and only when the left or right inset differs from
        // the value read back from the bar before it was written.
        if (leftInsetChanged || rightInsetChanged) {
            BottomAppBar.e(this.bottomAppBar);
            BottomAppBar.f(this.bottomAppBar);
            BottomAppBar.g(this.bottomAppBar);
        }
        return windowInsetsCompat;
    }
}
