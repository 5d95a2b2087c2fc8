/*
 * Empty type whose instance the delegate's constructor accepts and ignores.
 */
package com.huawei.hms.langdetect.model.predict;

public class ConstructionToken {
}
