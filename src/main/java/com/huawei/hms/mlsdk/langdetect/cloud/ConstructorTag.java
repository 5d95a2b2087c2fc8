package com.huawei.hms.mlsdk.langdetect.cloud;

/**
 * A class for indication and binding {@link MLRemoteLangDetectorSetting.Factory} with
 * {@link MLRemoteLangDetectorSetting}.
 */
public class ConstructorTag { }
