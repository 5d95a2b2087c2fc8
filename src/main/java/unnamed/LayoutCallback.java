/*
 * Callback that receives a laid-out view together with four integer layout coordinates.
 */
package unnamed;

import android.view.View;

public interface LayoutCallback {
    void onLayout(View layoutView, int l, int t, int r, int b);
}
