package com.huawei.hms.mlsdk.langdetect.local;

/**
 * Marker type used only in the setting constructor signature.
 *
 */
public class SettingMarker {
}
