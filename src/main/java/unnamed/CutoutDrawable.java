/*
 * Shape drawable that cuts a rectangular hole in its own drawing. It draws the shape, then paints
 * the cutout rectangle with DST_OUT so those pixels turn transparent. The erase must happen in a
 * separate layer, so draw first gives a host View a hardware layer or saves an offscreen canvas
 * layer. It restores afterwards only in the saved-layer case. The cutout bounds start empty, and
 * empty bounds leave the shape whole.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class CutoutDrawable extends ShapeDrawableBase {
    public final RectF bounds;
    public final Paint cutoutPaint;
    public int savedLayer;

    public CutoutDrawable() {
        this(null);
    }

    public CutoutDrawable(py shapeAppearanceModel) {
        // A null model is replaced by a new default py, so the base class always receives one.
        super(shapeAppearanceModel != null ? shapeAppearanceModel : new py());
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.cutoutPaint = new Paint(1);
        initPaint();
        this.bounds = new RectF();
    }

    /**
     * Returns true once a rectangle with non-zero area is set; resetBounds makes it false again.
     */
    public boolean hasBounds() {
        return !this.bounds.isEmpty();
    }

    public void resetBounds() {
        setCutoutBounds(0.0f, 0.0f, 0.0f, 0.0f);
    }

    // Paint that clears the drawn pixels inside the cutout rectangle
    public final void initPaint() {
        this.cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Color -1 is opaque white. Under DST_OUT only the source alpha matters, so the covered
        // pixels are fully removed.
        this.cutoutPaint.setColor(-1);
        this.cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setCutoutBounds(float left, float top, float right, float bottom) {
        // A redraw is requested only when an edge actually changes, so setting the same rectangle
        // again costs nothing.
        if (left != this.bounds.left || top != this.bounds.top || right != this.bounds.right || bottom != this.bounds.bottom) {
            this.bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public void setCutoutBounds(RectF bounds2) {
        setCutoutBounds(bounds2.left, bounds2.top, bounds2.right, bounds2.bottom);
    }

    /**
     * Only a View host can be given a layer type; any other callback, or none, falls back to
     * saveLayer.
     */
    public final boolean isAttachedToView(Drawable.Callback maybeView) {
        return maybeView instanceof View;
    }

    @Override
    public void draw(Canvas canvas) {
        beginLayer(canvas);
        // The shape must be in the layer before the rectangle is drawn; in the reverse order there
        // would be nothing to erase.
        super.draw(canvas);
        canvas.drawRect(this.bounds, this.cutoutPaint);
        restoreLayer(canvas);
    }

    public final void restoreLayer(Canvas canvas) {
        // Mirrors beginLayer: savedLayer is only valid when beginLayer took the saveLayer path.
        if (!isAttachedToView(getCallback())) {
            canvas.restoreToCount(this.savedLayer);
        }
    }

    public final void beginLayer(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (isAttachedToView(callback)) {
            View view = (View) callback;
            // 2 is View.LAYER_TYPE_HARDWARE. The host is switched once and left that way, so
            // DST_OUT clears pixels inside the view's own layer rather than what lies behind it.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
                return;
            }
            return;
        }
        saveLayer(canvas);
    }

    public final void saveLayer(Canvas canvas) {
        // API 21 added the saveLayer overload without save flags. Older versions use the flags
        // form, where 31 is Canvas.ALL_SAVE_FLAG.
        if (Build.VERSION.SDK_INT >= 21) {
            // The layer spans the whole canvas, and the returned save count is kept for
            // restoreLayer.
            this.savedLayer = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        } else {
            this.savedLayer = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null, 31);
        }
    }
}
