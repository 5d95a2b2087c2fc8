package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Marker type used only in the manager constructor signature.
 *
 */
public class DelegateMarker {
}
