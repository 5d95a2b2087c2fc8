/*
 * Stand-in for the vendor ML SDK's IRemoteTextCreator binder interface: the text recognition
 * module's creator, called in process.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteTextCreator extends IInterface {
    IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteTextCreator {
        public static IRemoteTextCreator asInterface(IBinder binder) {
            return (IRemoteTextCreator) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
