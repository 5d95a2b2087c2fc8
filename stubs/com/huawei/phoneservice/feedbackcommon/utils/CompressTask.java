/*
 * Stand-in for the vendor feedback SDK's CompressTask: writes a JPEG copy of an image, at most
 * 1280 px on its longer side, into the compress folder. Should that fail, the callback gets the
 * error and the original path.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CompressTask implements Runnable {
    private static final int MAX_SIDE = 1280;

    public interface TaskCallBack {
        void compressDone(Throwable error, String cachePath);
    }

    private final Context context;
    private final String path;
    private final Uri uri;
    private final String cacheFolder;
    private final TaskCallBack callBack;

    public CompressTask(Context context, String path, Uri uri, String cacheFolder, TaskCallBack callBack) {
        this.context = context;
        this.path = path;
        this.uri = uri;
        this.cacheFolder = cacheFolder;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            File out = new File(cacheFolder, Integer.toHexString(path.hashCode()) + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            callBack.compressDone(null, out.getPath());
        } catch (IOException | RuntimeException e) {
            callBack.compressDone(e, path);
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
