/*
 * Empty class in this package, with no fields or methods.
 */
package com.huawei.hms.translate.model.chinese;

public class MatcherCache {
}
