/*
 * Paints soft shadows for a shape's straight edges and rounded corners, each as a gradient between
 * a start, a mid and an end color. setShadowColors derives the three colors from one base color,
 * drawEdge fills a rectangle with a vertical linear gradient, and drawCorner fills an arc with a
 * radial gradient whose band covers the outer radius pixels. Both draw under the caller's matrix
 * and change the RectF they are given. The gradient arrays are static, shared by all instances and
 * refilled right before each gradient is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowRenderer {

    public final Paint cornerShadowPaint;
    public final Paint edgeShadowPaint;
    public final Paint shadowPaint;
    public int shadowEndColor;
    public int shadowMidColor;
    public Paint cornerPathPaint;
    public int shadowStartColor;
    public final Path cornerPath = new Path();

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int colors) {
        // shadowPaint and cornerPathPaint must exist before setShadowColors runs, since it sets
        // shadowPaint's color.
        shadowPaint = new Paint();
        cornerPathPaint = new Paint();
        setShadowColors(colors);
        cornerPathPaint.setColor(Color.TRANSPARENT);
        this.cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        // The edge paint copies the corner paint's dither flag and fill style.
        this.edgeShadowPaint = new Paint(cornerShadowPaint);
    }

    public static final int[] LINEAR_COLORS = new int[3];
    public static final float[] LINEAR_POSITIONS = new float[]{0F, .5F, 1F};
    public static final int[] RADIAL_COLORS = new int[4];
    /**
     * Entries 1 and 2 are rewritten by every drawCorner call from the shadow width.
     */
    public static final float[] RADIAL_POSITIONS = new float[]{0F, 0F, .5F, 1f};

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setShadowColors(int color) {
        // The same base color at alpha arguments 68, 20 and 0 gives start, mid and end;
        // shadowPaint takes the start color.
        shadowStartColor = ColorMath8.withAlpha(color, 68);
        shadowMidColor = ColorMath8.withAlpha(color, 20);
        shadowEndColor = ColorMath8.withAlpha(color, 0);
        shadowPaint.setColor(shadowStartColor);
    }

    public void drawEdge(Canvas canvas, Matrix transform, RectF bounds, int radius) {
        // Grows the rect upward by radius: top 10, bottom 50 with radius 8 becomes top 2, bottom
        // 50. The gradient then runs from the end color at the top to the start color at the
        // bottom.
        bounds.bottom += radius;
        bounds.offset(0, -radius);
        LINEAR_COLORS[0] = shadowEndColor;
        LINEAR_COLORS[1] = shadowMidColor;
        LINEAR_COLORS[2] = shadowStartColor;

        edgeShadowPaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, LINEAR_COLORS, LINEAR_POSITIONS, Shader.TileMode.CLAMP));
        // save and restore confine the transform to this one draw.
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, edgeShadowPaint);
        canvas.restore();
    }

    public void drawCorner(Canvas canvas, Matrix transform, RectF bounds, int radius, float startAngle, float swipAngle) {
        // A negative sweep keeps bounds as given and darkens toward the rim; otherwise a wedge
        // path of the original bounds is built first, bounds then grow by radius on every side and
        // the colors fade outward.
        boolean inverseShadow = swipAngle < 0;
        Path cornerShadowPath = cornerPath;
        if (inverseShadow) {
            RADIAL_COLORS[0] = 0;
            RADIAL_COLORS[1] = shadowEndColor;
            RADIAL_COLORS[2] = shadowMidColor;
            RADIAL_COLORS[3] = shadowStartColor;
        } else {
            cornerShadowPath.rewind();
            cornerShadowPath.moveTo(bounds.centerX(), bounds.centerY());
            cornerShadowPath.arcTo(bounds, startAngle, swipAngle);
            cornerShadowPath.close();

            bounds.inset(-radius, -radius);

            RADIAL_COLORS[0] = 0;
            RADIAL_COLORS[1] = shadowStartColor;
            RADIAL_COLORS[2] = shadowMidColor;
            RADIAL_COLORS[3] = shadowEndColor;
        }

        // Half the width is the gradient radius; RadialGradient rejects a radius that is not
        // positive, hence the early return.
        float radii = bounds.width() / 2.0f;
        if (radii <= 0f) {
            return;
        }
        // Puts the shadow band in the outer radius of the gradient: bounds 20 wide with radius 4
        // grow to 28, radii 14, startRatio about 0.714, giving positions 0, 0.714, 0.857, 1. The
        // mid position is halfway between startRatio and 1.
        float shadowRatio = ((float) radius) / radii;
        float startRatio = 1.0f - shadowRatio;

        RADIAL_POSITIONS[1] = startRatio;
        RADIAL_POSITIONS[2] = (1.0f - startRatio) / 2f + startRatio;
        cornerShadowPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radii, RADIAL_COLORS, RADIAL_POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        if (!inverseShadow) {
            // Clipping out the wedge keeps the shadow outside the shape's own corner area.
            canvas.clipPath(cornerShadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(cornerShadowPath, cornerPathPaint);
        }
        canvas.drawArc(bounds, startAngle, swipAngle, true, cornerShadowPaint);
        canvas.restore();
    }
}
