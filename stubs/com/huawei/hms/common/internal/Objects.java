/*
 * Stand-in for the vendor base SDK's Objects helper: equality and hash codes of values.
 */
package com.huawei.hms.common.internal;

public final class Objects {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object... values) {
        return java.util.Arrays.hashCode(values);
    }
}
