/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.hms.translate.model.chinese;

public class ConfigHolder2 {
}
