/*
 * Stand-in for the vendor dynamic-module library's IObjectWrapper: an object handed to a module,
 * across a binder in the same process.
 */
package com.huawei.hms.feature.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    @Override
    default IBinder asBinder() {
        Binder binder = new Binder();
        binder.attachInterface(this, Stub.DESCRIPTOR);
        return binder;
    }

    abstract class Stub extends Binder implements IObjectWrapper {
        public static final String DESCRIPTOR = "com.huawei.hms.feature.dynamic.IObjectWrapper";

        public static IObjectWrapper asInterface(IBinder binder) {
            return binder == null ? null : (IObjectWrapper) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
