package unnamed;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture to a file as JPEG.
 */
public class ImageFileWriter {
    /**
     * Returns false when the file can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Logger2.error("save bitmap fail: " + e.getMessage());
            return false;
        }
    }
}
