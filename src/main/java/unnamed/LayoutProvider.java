/*
 * Supplies a ViewGroup through one getLayout method.
 */
package unnamed;

import android.view.ViewGroup;

public interface LayoutProvider {
    ViewGroup getLayout();
}
