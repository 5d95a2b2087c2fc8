/*
 * Produces thumbnails and PNG bytes from bitmaps. createThumbBitmap optionally center-crops to a
 * square and falls back to the launcher icon when no usable bitmap remains, then scales to 150 by
 * 150 pixels. bmpToByteArray encodes a bitmap as PNG and can recycle it afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ThumbBitmapUtils {
    public static Bitmap cropToSquare(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == height) {
            return bitmap;
        }
        // The crop side is the shorter dimension, and the offset centers it along the longer one.
        // For example, 400x300 gives a 300x300 crop starting at x=50, y=0.
        int i = width > height ? height : width;
        return Bitmap.createBitmap(bitmap, width > height ? (width - height) / 2 : 0, height > width ? (height - width) / 2 : 0, i, i, (Matrix) null, false);
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // Recycling waits until after compress, because the pixels must still be readable while
        // encoding.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            Logger2.error("ThumbBitmapUtils", "bmpToByteArray error");
        }
        return byteArray;
    }

    public static Bitmap createThumbBitmap(Bitmap bitmap, boolean needSquare) {
        Logger2.debug("ThumbBitmapUtils", "needSquare:" + needSquare);
        if (needSquare) {
            bitmap = cropToSquare(bitmap);
        }
        // Null here means the input was null, or it was recycled when cropping was requested.
        if (bitmap == null) {
            bitmap = BitmapUtils.decodeSampledBitmap(BaseApplication.getInstance().getResources(), R.mipmap.app_ic_launcher);
        }
        // Aspect ratio is not kept, so non-square input without cropping is stretched to the
        // square.
        return Bitmap.createScaledBitmap(bitmap, 150, 150, true);
    }
}
