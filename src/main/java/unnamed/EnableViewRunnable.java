/*
 * Runnable that re-enables a view when run, doing nothing if the view is null.
 */
package unnamed;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final View view;

    public EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view != null)
            view.setEnabled(true);
    }
}
