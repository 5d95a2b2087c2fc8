/*
 * Stand-in for the vendor dynamic-module library's IObjectWrapper: an object handed to a module.
 */
package com.huawei.hms.feature.dynamic;

public interface IObjectWrapper {
}
