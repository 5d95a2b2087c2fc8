package com.huawei.hms.translate.model.chinese;

/**
 * Marker type taken by the ModelRegistry constructor.
 */
public class ConfigHolder {
}
