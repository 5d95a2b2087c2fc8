/*
 * Stand-in for the vendor network kit's StringUtils: bytes to text.
 */
package com.huawei.hms.framework.common;

import java.nio.charset.StandardCharsets;

public final class StringUtils {
    /**
     * The UTF-8 text of bytes; null gives "".
     */
    public static String byte2Str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
