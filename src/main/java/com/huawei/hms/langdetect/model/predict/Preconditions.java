/*
 * Throws an IllegalArgumentException with no message whenever a checked condition is false.
 */
package com.huawei.hms.langdetect.model.predict;

public class Preconditions {
    public Preconditions() {
    }

    public static void check(boolean lhs) {
        if (!lhs) {
            throw new IllegalArgumentException();
        }
    }
}
