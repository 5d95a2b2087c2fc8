/*
 * Defines a Binder interface whose single call, newRemoteFaceDetectorDelegate, returns a face
 * detector delegate from the other side of an IPC link. Stub is the receiving side: onTransact
 * decodes the transaction code and calls the local implementation. Proxy is the calling side: it
 * marshals the request, sends it through transact and turns the returned binder back into an
 * IRemoteFaceDetectorDelegate. asInterface picks between the local object and a Proxy.
 */
package com.huawei.hms.ml.common.face;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * RemoteFaceCreator
 */
public interface IRemoteFaceCreator extends IInterface {

    IRemoteFaceDetectorDelegate newRemoteFaceDetectorDelegate() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteFaceCreator {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact,
         * so both sides must use the same string.
         */
        public static final String DESCRIPTOR = "com.huawei.hms.ml.common.face.IRemoteFaceCreator";

        public static final int TRANSACTION_newRemoteFaceDetectorDelegate = 1;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.huawei.hms.ml.common.face.IRemoteFaceCreator interface,
         * generating a proxy if needed.
         */
        public static IRemoteFaceCreator asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IRemoteFaceCreator) {
                return (IRemoteFaceCreator) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_newRemoteFaceDetectorDelegate:
                    // Fails the call if the caller's interface token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    IRemoteFaceDetectorDelegate delegate = newRemoteFaceDetectorDelegate();
                    reply.writeNoException();
                    // A null delegate is sent as a null binder, which the Proxy's asInterface
                    // turns back into null.
                    reply.writeStrongBinder(delegate != null ? delegate.asBinder() : null);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flag);
            }
        }

        private static class Proxy implements IRemoteFaceCreator {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Get the interface descriptor.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IRemoteFaceDetectorDelegate newRemoteFaceDetectorDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_newRemoteFaceDetectorDelegate, data, reply, 0);
                    reply.readException();
                    return IRemoteFaceDetectorDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
