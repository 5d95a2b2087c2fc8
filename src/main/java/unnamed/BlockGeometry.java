package unnamed;

import android.graphics.Point;

/**
 * Where a recognised text block stands in the picture, from its corners clockwise from the top
 * left.
 */
public class BlockGeometry {
    /**
     * The slope of the top edge in degrees, clockwise in screen coordinates.
     */
    public static float computeAngle(Point[] vertexes) {
        return (float) Math.toDegrees(Math.atan2(vertexes[1].y - vertexes[0].y, vertexes[1].x - vertexes[0].x));
    }

    /**
     * The top-left corner, about which the block turns by its angle.
     */
    public static Point computeOrigin(Point[] vertexes) {
        return new Point(vertexes[0]);
    }
}
