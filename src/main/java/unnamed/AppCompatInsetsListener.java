/*
 * Window-insets listener that lets the app-compat delegate recompute a value from the insets; when
 * the result differs from h(), the insets are rebuilt with it in the second slot before the view
 * applies them.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class AppCompatInsetsListener implements InsetsListener {
    public final AppCompatDelegateImpl delegate;

    public AppCompatInsetsListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int top = insets.h();
        int newTop = this.delegate.a(insets, null);
        if (top != newTop) {
            insets = insets.b(insets.f(), newTop, insets.g(), insets.e());
        }
        return ViewUtils.applyWindowInsets(v, insets);
    }
}
