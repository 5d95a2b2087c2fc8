/*
 * Stand-in for the vendor feedback SDK's AsCache, its disk cache of strings by key; its cache
 * manager has the obfuscated name a, as its callers use it. Only the types are called for.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

public class AsCache {
    public static class a {
    }
}
