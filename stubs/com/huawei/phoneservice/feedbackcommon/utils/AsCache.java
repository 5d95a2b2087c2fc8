/*
 * Stand-in for the vendor feedback SDK's AsCache, its disk cache of strings by key (one file per key
 * in its directory); its cache manager has the obfuscated name a, as its callers use it. Only the
 * types and removal are called for.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import java.io.File;

public class AsCache {
    public final File dir;

    public AsCache(File dir) {
        this.dir = dir;
    }

    /**
     * Drops the value kept under key; false when there was none.
     */
    public boolean remove(String key) {
        return new File(dir, key).delete();
    }

    public static class a {
    }
}
