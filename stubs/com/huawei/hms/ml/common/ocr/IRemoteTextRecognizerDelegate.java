/*
 * Stand-in for the vendor ML SDK's IRemoteTextRecognizerDelegate binder interface: the text
 * recognition engine, called in process.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteTextRecognizerDelegate extends IInterface {
    int initial(IObjectWrapper context, TextDetectorOptionsParcel options) throws RemoteException;

    TextParcel detect(Bundle params, TextDetectorFrameParcel frame, TextDetectorOptionsParcel options)
            throws RemoteException;

    int unloadModel() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact, so binder transactions reach none
     * of these methods.
     */
    abstract class Stub extends Binder implements IRemoteTextRecognizerDelegate {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
