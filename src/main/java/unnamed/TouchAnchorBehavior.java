/*
 * Touch behaviour that tests a view against a stored anchor via AnchorUtil; only the loose check
 * also passes the enabled flag.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

public class TouchAnchorBehavior implements TouchBehavior {

    public boolean enabled = true;

    public PointF anchor;

    @Override
    public boolean isWithinAnchor(View touchedView) {
        return AnchorUtil.isWithin(touchedView, anchor, enabled);
    }

    @Override
    public boolean isWithinAnchorExact(View touchedView) {
        return AnchorUtil.isWithinExact(touchedView, anchor);
    }
}
