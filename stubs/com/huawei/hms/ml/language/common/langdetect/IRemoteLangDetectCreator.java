/*
 * Stand-in for the vendor ML SDK's IRemoteLangDetectCreator binder interface: the language
 * detection module's creator, called in process.
 */
package com.huawei.hms.ml.language.common.langdetect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteLangDetectCreator extends IInterface {
    IRemoteLangDetectDelegate newRemoteLangDetectDelegate() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteLangDetectCreator {
        public static IRemoteLangDetectCreator asInterface(IBinder binder) {
            return (IRemoteLangDetectCreator) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
