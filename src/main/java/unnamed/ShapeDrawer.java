/*
 * Draws a shape using bounds measured by a RectMeasurer. The four-argument form throws
 * NullPointerException unless a subclass overrides it.
 */
package unnamed;

import android.graphics.RectF;

public class ShapeDrawer {
    public void drawShape(sy shape, float offset, float extra, float origin) {
        throw null;
    }

    public void drawShape(sy shape, float offset, float extra, RectF bounds, RectMeasurer measurer) {
        // The five-argument form forwards the measured value of the bounds as the last argument.
        drawShape(shape, offset, extra, measurer.measure(bounds));
    }
}
