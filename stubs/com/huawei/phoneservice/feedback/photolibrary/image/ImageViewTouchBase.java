/*
 * Stand-in for the vendor feedback SDK's photo library ImageViewTouchBase: an image view whose
 * picture is scaled and moved by a matrix, zoomed with an animation (ZoomAnimation) and kept
 * centred.
 */
package com.huawei.phoneservice.feedback.photolibrary.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import unnamed.ImageTransformRunnable;
import unnamed.ZoomAnimation;

public class ImageViewTouchBase extends ImageView {
    /**
     * An easing: the value at time of a move from start by change over duration.
     */
    public interface Easing {
        double b(double time, double start, double change, double duration);
    }

    /** Cubic ease-out. */
    public final Easing a_3 = (time, start, change, duration) -> {
        double t = time / duration - 1;
        return change * (t * t * t + 1) + start;
    };
    public final Handler e = new Handler(Looper.getMainLooper());
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows drawable with matrix (none: as it is), scaled by scale about the centre and moved down
     * by translationY; before layout it waits for it.
     */
    public void applyImageDrawable(Drawable drawable, Matrix base, float scale, float translationY) {
        if (getWidth() <= 0) {
            e.post(new ImageTransformRunnable(this, drawable, base, scale, translationY));
            return;
        }
        setImageDrawable(drawable);
        matrix.set(base == null ? new Matrix() : base);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        matrix.postTranslate(0, translationY);
        setImageMatrix(matrix);
    }

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms to scale about (centerX, centerY).
     */
    public void b(float scale, float centerX, float centerY) {
        float factor = scale / getScale();
        matrix.postScale(factor, factor, centerX, centerY);
        setImageMatrix(matrix);
    }

    /**
     * Zooms to scale over durationMs.
     */
    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float old = getScale();
        e.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), scale - old, old, centerX, centerY));
    }

    /**
     * After a zoom: never smaller than the fitted size.
     */
    public void b(float scale) {
        if (scale < 1f) {
            b(1f, getWidth() / 2f, getHeight() / 2f);
        }
    }

    /**
     * Moves the picture so that, along each chosen axis, it is centred when smaller than the view
     * and leaves no gap at the edges when larger.
     */
    public void a(boolean horizontal, boolean vertical) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = horizontal ? shift(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? shift(rect.top, rect.bottom, getHeight()) : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
