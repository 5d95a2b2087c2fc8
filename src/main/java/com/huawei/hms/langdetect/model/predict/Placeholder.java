/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.hms.langdetect.model.predict;

public class Placeholder {
}
