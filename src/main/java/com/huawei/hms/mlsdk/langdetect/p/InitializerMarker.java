package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Marker type used only in the initializer constructor signature.
 *
 */
public class InitializerMarker {
}
