package unnamed;

import android.graphics.RectF;

/**
 * Single-method contract that reduces a rectangle to one float measure.
 */
public interface RectMeasurer {
    float measure(RectF rectF);
}
