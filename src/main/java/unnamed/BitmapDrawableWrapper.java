/*
 * Drawable that paints one bitmap at the canvas origin, unscaled, with dithering and bitmap
 * filtering. It reports the bitmap's pixel size as both its intrinsic and its minimum size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapDrawableWrapper extends Drawable {
    public Bitmap bitmap;
    public int height;
    public Paint paint;
    public int width;

    public BitmapDrawableWrapper(Bitmap bm) {
        this.bitmap = bm;
        // A null bitmap leaves the size at 0 by 0, and draw then paints nothing.
        this.width = 0;
        this.height = 0;
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            this.width = bitmap2.getWidth();
            this.height = this.bitmap.getHeight();
        }
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas) {
        Bitmap bitmap2 = this.bitmap;
        // Recycled bitmaps are skipped because Canvas throws when asked to draw one.
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            // The bitmap is drawn at its own size from the top-left corner, and the drawable's
            // bounds are not applied.
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        }
    }

    public int getIntrinsicHeight() {
        return this.height;
    }

    public int getIntrinsicWidth() {
        return this.width;
    }

    public int getMinimumHeight() {
        return this.height;
    }

    public int getMinimumWidth() {
        return this.width;
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so the framework treats the drawable as possibly
        // containing transparent pixels.
        return -3;
    }

    /**
     * Alpha and color filter are set on the shared paint, so they apply to every later draw.
     */
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }
}
