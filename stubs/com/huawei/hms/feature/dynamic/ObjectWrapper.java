/*
 * Stand-in for the vendor dynamic-module library's ObjectWrapper: wraps an object for a module
 * loaded in the same process, and unwraps it there.
 */
package com.huawei.hms.feature.dynamic;

public class ObjectWrapper implements IObjectWrapper {
    public final Object object;

    public ObjectWrapper(Object object) {
        this.object = object;
    }

    public static IObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return wrapper == null ? null : ((ObjectWrapper) wrapper).object;
    }
}
