/*
 * Stand-in for the vendor ML SDK's IRemoteTranslateDelegate binder interface: the on-device
 * translation engine, called in process.
 */
package com.huawei.hms.ml.language.common.translate;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteTranslateDelegate extends IInterface {
    int initial(IObjectWrapper context, TranslateOptionsParcel options) throws RemoteException;

    TranslateParcel translate(Bundle params, TranslateFrameParcel frame, TranslateOptionsParcel options)
            throws RemoteException;

    int destroy() throws RemoteException;

    int getModelLevel(String languageCode) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact, so binder transactions never
     * reach these four methods.
     */
    abstract class Stub extends Binder implements IRemoteTranslateDelegate {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
