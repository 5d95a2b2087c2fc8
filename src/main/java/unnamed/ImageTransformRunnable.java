/*
 * Deferred call that stores an image view with a drawable, matrix, scale and vertical translation,
 * then passes them all to applyImageDrawable in one step when run. The references are final, so
 * run uses the exact objects given to the constructor, and any change made to that drawable or
 * matrix in the meantime is seen.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.huawei.phoneservice.feedback.photolibrary.image.ImageViewTouchBase;

public class ImageTransformRunnable implements  Runnable{

    public final Drawable drawable;

    public final Matrix matrix;

    public final float scale;

    public final float translationY;

    public final ImageViewTouchBase imageView;

    public ImageTransformRunnable(ImageViewTouchBase imageView, Drawable drawable, Matrix matrix, float scale, float translationY) {
        this.imageView = imageView;
        this.drawable = drawable;
        this.matrix = matrix;
        this.scale = scale;
        this.translationY = translationY;
    }

    @Override
    public void run() {
        imageView.applyImageDrawable(drawable, matrix, scale, translationY);
    }
}
