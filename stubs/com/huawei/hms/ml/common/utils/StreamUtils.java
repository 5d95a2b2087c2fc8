/*
 * Stand-in for the vendor ML SDK's StreamUtils: closes streams, logging what fails to close.
 */
package com.huawei.hms.ml.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
    public static void closeStreams(Closeable... streams) {
        for (Closeable stream : streams) {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                SmartLog.e("StreamUtils", "close failed: " + e.getMessage());
            }
        }
    }
}
