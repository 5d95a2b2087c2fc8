/*
 * Defines a Binder interface whose one call hands out an image segmentation decoder delegate from
 * the service side. Stub.onTransact answers the interface query and, for code 1, calls the local
 * newRemoteImageSegmentationDecoderDelegate and writes the result's binder to the reply. Proxy
 * sends that code and wraps the returned binder through
 * IRemoteImageSegmentationDecoderDelegate.Stub.asInterface. asInterface returns the local object
 * when the binder lives in the same process and a Proxy otherwise.
 */
package com.huawei.hms.ml.common.imgseg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteImageSegmentationCreator extends IInterface {

    IRemoteImageSegmentationDecoderDelegate newRemoteImageSegmentationDecoderDelegate() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteImageSegmentationCreator {

        public static final String DESCRIPTOR = "com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator";

        public static final int TRANSACTION_newRemoteImageSegmentationDecoderDelegate = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out; the local lookup avoids parceling when both ends share a
         * process.
         */
        public static IRemoteImageSegmentationCreator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRemoteImageSegmentationCreator) {
                return (IRemoteImageSegmentationCreator)iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IRemoteImageSegmentationDecoderDelegate delegate;
            switch (code) {
                // Answers the framework's interface query with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_newRemoteImageSegmentationDecoderDelegate:
                    // Rejects the call when the token written by the caller is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    delegate = newRemoteImageSegmentationDecoderDelegate();
                    reply.writeNoException();
                    // Null delegates become null binders, which the Proxy's asInterface maps back
                    // to null.
                    reply.writeStrongBinder(delegate != null ? delegate.asBinder(): null);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteImageSegmentationCreator {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IRemoteImageSegmentationDecoderDelegate newRemoteImageSegmentationDecoderDelegate()
                    throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IRemoteImageSegmentationDecoderDelegate decoderDelegate;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call, so the reply is filled when
                    // transact returns.
                    mRemote.transact(TRANSACTION_newRemoteImageSegmentationDecoderDelegate,data,reply,0);
                    reply.readException();
                    decoderDelegate = IRemoteImageSegmentationDecoderDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return decoderDelegate;
            }
        }
    }
}
