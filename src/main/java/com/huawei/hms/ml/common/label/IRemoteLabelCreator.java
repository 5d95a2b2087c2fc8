/*
 * Defines a Binder factory with one call that returns a new remote image labeler delegate. Stub
 * answers code 1 by calling newRemoteImageLabelerDelegate and writing the delegate's binder, or
 * null, into the reply. Proxy sends the request and turns the returned binder back into an
 * IRemoteImageLabelerDelegate. Only binders travel in either direction, so the labeler's own calls
 * go through the delegate's channel.
 */
package com.huawei.hms.ml.common.label;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteLabelCreator extends IInterface {
    IRemoteImageLabelerDelegate newRemoteImageLabelerDelegate() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteLabelCreator {
        public static final String DESCRIPTOR = "com.huawei.hms.ml.common.label.IRemoteLabelCreator";
        public static final int TRANSACTION_newRemoteImageLabelerDelegate = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same lookup as the delegate's asInterface: null for null, the local object when it
         * implements this interface, otherwise a Proxy.
         */
        public static IRemoteLabelCreator asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteLabelCreator)) {
                return new Proxy(binder);
            }
            return (IRemoteLabelCreator) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            if (code != 1) {
                // This code gets DESCRIPTOR as its reply. Other unknown codes go to Binder's
                // default handling.
                if (code != 1598968902) {
                    return super.onTransact(code, parcel, parcel2, flags);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            IRemoteImageLabelerDelegate newRemoteImageLabelerDelegate = newRemoteImageLabelerDelegate();
            parcel2.writeNoException();
            // A null delegate is sent as a null binder rather than failing here.
            parcel2.writeStrongBinder(newRemoteImageLabelerDelegate != null ? newRemoteImageLabelerDelegate.asBinder() : null);
            return true;
        }

        private static class Proxy implements IRemoteLabelCreator {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.huawei.hms.ml.common.label.IRemoteLabelCreator
            public IRemoteImageLabelerDelegate newRemoteImageLabelerDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // No arguments follow the token; code 1 must stay equal to
                    // TRANSACTION_newRemoteImageLabelerDelegate.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    // A null binder in the reply becomes a null delegate. An in-process binder
                    // becomes its local object, and any other becomes a delegate Proxy.
                    return IRemoteImageLabelerDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
