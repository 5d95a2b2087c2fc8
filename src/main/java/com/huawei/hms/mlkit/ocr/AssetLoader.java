/*
 * Reads a whole asset file into a direct ByteBuffer, logging and returning null when opening or
 * reading fails; callers use the one shared loader that getInstance() takes from the holder class.
 */
package com.huawei.hms.mlkit.ocr;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.common.utils.StreamUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Asset loader.
 *
 */
public class AssetLoader {
    public static final String TAG = "c";

    /**
     * The config argument is not used, and the holder passes null.
     */
    public AssetLoader(LoaderConfig loaderConfig) {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AssetLoader getInstance() {
        return LoaderHolder.instance;
    }

    /**
     * Read asset byte buffer.
     *
     * @param assets   the assets
     * @param fileName the file name
     * @return the byte buffer
     */
    public java.nio.ByteBuffer readAsset(android.content.res.AssetManager assets, String fileName) {
        java.io.InputStream inputStream = null;
        byte[] bytes;
        try {
            inputStream = assets.open(fileName);

            // The array is sized from available(); a read of zero or fewer bytes, as for an empty
            // asset, returns null rather than an empty buffer.
            bytes = new byte[inputStream.available()];
            int len = inputStream.read(bytes);
            if (len <= 0) {
                return null;
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).put(bytes);
            return buffer;
        } catch (IOException e) {
            SmartLog.e(TAG, "IOException e = " + e.getMessage());
        } finally {
            // Closing in finally releases the stream on both the success path and the IOException
            // path.
            if (inputStream != null) {
                StreamUtils.closeStreams(inputStream);
            }
        }

        return null;
    }

    private static class LoaderHolder {
        public static AssetLoader instance = new AssetLoader(null);
    }
}
