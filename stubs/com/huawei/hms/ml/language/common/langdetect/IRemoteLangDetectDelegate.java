/*
 * Stand-in for the vendor ML SDK's IRemoteLangDetectDelegate binder interface: the language
 * detection engine, called in process.
 */
package com.huawei.hms.ml.language.common.langdetect;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

public interface IRemoteLangDetectDelegate extends IInterface {
    int initial(IObjectWrapper context, LangDetectOptionsParcel options) throws RemoteException;

    int destroy() throws RemoteException;

    List<LangDetectParcel> detect(Bundle params, LangDetectFrameParcel frame, LangDetectOptionsParcel options)
            throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact, so binder transactions never
     * reach these methods.
     */
    abstract class Stub extends Binder implements IRemoteLangDetectDelegate {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
