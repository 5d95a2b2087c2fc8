/*
 * Static helpers that read, pick and store images through the app context's ContentResolver.
 * loadBitmap opens a read descriptor on a content Uri and decodes it, returning null when any
 * caught error occurs. pickImage launches the system picker filtered to images.
 * saveBitmapToGallery inserts a MediaStore row and writes a JPEG into it, and deletes the row
 * again when the write does not succeed. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    /**
     * 获取bitmap文件
     *
     * @param uri 位图路径
     * @return Bitmap
     */
    public static Bitmap loadBitmap(Uri uri) {
        Bitmap bitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor =
                    AppContext.getContext().getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass with inJustDecodeBounds only fills options with the image size
                // and returns no bitmap. The flag is reset before the second pass so that pass
                // allocates pixels. No inSampleSize is set, so the bitmap comes out at full
                // resolution.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            }
        } catch (FileNotFoundException | OutOfMemoryError | IllegalArgumentException | SecurityException e) {
            // Out-of-memory, bad-argument and permission failures are caught together with a
            // missing file, and all log the same text. The method then returns the still-null
            // bitmap.
            Logger2.error("FileNotFoundException");
        } finally {
            // The descriptor is closed on every path, including after a failed decode.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    Logger2.error("IOException");
                }
            }
        }
        return bitmap;
    }

    /**
     * 打开相册选择图片
     *
     * @param activity 当前页面
     */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picker is started for a result with request code 154, so the calling activity must
        // handle that code to receive the chosen image.
        ActivityNavigator.startActivityForResult(activity, intent, 154);
    }

    /**
     * 将位图写入相册
     *
     * @param bitmap   位图
     * @param fileName 文件名称
     * @return boolean 成功与否
     */
    public static boolean saveBitmapToGallery(Bitmap bitmap, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android Q, so older releases get no folder hint under
        // Pictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + ResourceUtil.getString(R.string.app_name));
        }
        Uri uri = null;
        OutputStream out = null;
        try {
            uri = AppContext.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                Logger2.error("insert uri is null");
                return false;
            }
            out = AppContext.getContext().getContentResolver().openOutputStream(uri);
            // When the output stream is null, compress is never called and saved is false. The
            // JPEG is written at quality 80 of 100.
            boolean saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            if (!saved) {
                // A failed write deletes the inserted row so no empty entry is left in the
                // collection.
                AppContext.getContext().getContentResolver().delete(uri, null, null);
            }
            return saved;
        } catch (FileNotFoundException | SecurityException e) {
            Logger2.error("insert image FileNotFoundException");
            // uri is still null here when insert itself threw, so only a row that was actually
            // created is deleted.
            if (uri != null) {
                AppContext.getContext().getContentResolver().delete(uri, null, null);
            }
        } finally {
            // closeQuietly runs on every path, including the early returns, and it may receive a
            // null stream.
            ModelInstaller.closeQuietly(out);
        }

        return false;
    }
}
