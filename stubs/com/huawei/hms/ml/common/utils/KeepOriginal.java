/*
 * Stand-in for the vendor ML SDK's KeepOriginal: marks members that obfuscation keeps.
 */
package com.huawei.hms.ml.common.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepOriginal {
}
