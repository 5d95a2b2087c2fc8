/*
 * Subclass that adds no behaviour: it hands its context, parent group and view to ViewOverlayBase
 * and declares GroupOverlay.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ContextView extends ViewOverlayBase implements GroupOverlay {
    public ContextView(Context params, ViewGroup group, View view) {
        super(params,group,view);
    }
}
