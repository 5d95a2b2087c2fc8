/*
 * Center-crop transformation that hands the pixel work to a helper and identifies itself by one
 * fixed class-name string, whose bytes feed the disk cache key digest and whose hash is the hash
 * code.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Transformation that center-crops a bitmap to the requested size.
 */
public class CenterCrop extends Transformation {

    public static final byte[] idBytes =
            "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transform(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return CenterCropTransform.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    public boolean equals(Object o) {
        // The transformation has no parameters, so all instances compare equal and produce the
        // same cache key.
        return o instanceof CenterCrop;
    }

    @Override
    public int hashCode() {
        return "com.bumptech.glide.load.resource.bitmap.CenterCrop".hashCode();
    }
}
