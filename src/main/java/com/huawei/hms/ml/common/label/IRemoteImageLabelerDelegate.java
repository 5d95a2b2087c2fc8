/*
 * Defines a Binder interface for a remote image labeler with three calls: initialize, detect and
 * destroy. Stub is the receiving side; onTransact maps codes 1, 2 and 3 to those abstract methods
 * and writes their results into the reply. Proxy is the calling side: it marshals arguments into a
 * Parcel in the same order, calls transact on the remote binder and reads the reply. Each nullable
 * argument travels as a 1 or 0 presence int, followed by its contents when present.
 */
package com.huawei.hms.ml.common.label;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

public interface IRemoteImageLabelerDelegate extends IInterface {
    int destroy() throws RemoteException;

    List<ImageLabelParcel> detect(Bundle bundle, ImageLabelerFrameParcel imageLabelerFrameParcel, ImageLabelerOptionsParcel imageLabelerOptionsParcel) throws RemoteException;

    int initialize(IObjectWrapper iObjectWrapper, ImageLabelerOptionsParcel imageLabelerOptionsParcel) throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteImageLabelerDelegate {
        public static final String DESCRIPTOR = "com.huawei.hms.ml.common.label.IRemoteImageLabelerDelegate";
        public static final int TRANSACTION_destroy = 3;
        public static final int TRANSACTION_detect = 2;
        public static final int TRANSACTION_initialize = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder holds a local object implementing this
         * interface, that object is returned directly. Otherwise the binder is wrapped in a Proxy.
         */
        public static IRemoteImageLabelerDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteImageLabelerDelegate)) {
                return new Proxy(binder);
            }
            return (IRemoteImageLabelerDelegate) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // For this further code the stub replies with DESCRIPTOR alone. Any
                        // unknown code falls through to Binder's default handling.
                        if (code != 1598968902) {
                            return super.onTransact(code, parcel, parcel2, flags);
                        }
                        parcel2.writeString(DESCRIPTOR);
                        return true;
                    }
                    // enforceInterface checks the interface token that Proxy wrote first.
                    parcel.enforceInterface(DESCRIPTOR);
                    int destroy = destroy();
                    parcel2.writeNoException();
                    parcel2.writeInt(destroy);
                    return true;
                }
                parcel.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so bundle, frame and options are read in
                // that order. This matches the order in which Proxy.detect writes them. Each is
                // read only when its presence int is non-zero.
                List<ImageLabelParcel> detect = detect(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? ImageLabelerFrameParcel.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? ImageLabelerOptionsParcel.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                // Proxy.detect reads this back with createTypedArrayList.
                parcel2.writeTypedList(detect);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            // Reads the wrapper binder first and then the options, matching Proxy.initialize. A
            // null binder gives a null wrapper.
            int initialize = initialize(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt() != 0 ? ImageLabelerOptionsParcel.CREATOR.createFromParcel(parcel) : null);
            parcel2.writeNoException();
            parcel2.writeInt(initialize);
            return true;
        }

        private static class Proxy implements IRemoteImageLabelerDelegate {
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

            @Override // com.huawei.hms.ml.common.label.IRemoteImageLabelerDelegate
            public int initialize(IObjectWrapper iObjectWrapper, ImageLabelerOptionsParcel imageLabelerOptionsParcel) throws RemoteException {
                // Both parcels are recycled in the finally block, even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null wrapper is sent as a null binder, which the stub turns back into a
                    // null argument.
                    IBinder binder = null;
                    if (iObjectWrapper != null) {
                        binder = iObjectWrapper.asBinder();
                    }
                    data.writeStrongBinder(binder);
                    if (imageLabelerOptionsParcel != null) {
                        data.writeInt(1);
                        imageLabelerOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 1 must equal TRANSACTION_initialize. Flags of 0 make this a blocking
                    // call that waits for the reply.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows any exception the stub recorded, before the result int is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.huawei.hms.ml.common.label.IRemoteImageLabelerDelegate
            public List<ImageLabelParcel> detect(Bundle bundle, ImageLabelerFrameParcel imageLabelerFrameParcel, ImageLabelerOptionsParcel imageLabelerOptionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same presence-flag scheme as the other two arguments: 1 followed by the
                    // contents, or 0 alone.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (imageLabelerFrameParcel != null) {
                        data.writeInt(1);
                        imageLabelerFrameParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (imageLabelerOptionsParcel != null) {
                        data.writeInt(1);
                        imageLabelerOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    // The reply holds a typed list written by the stub's writeTypedList.
                    return reply.createTypedArrayList(ImageLabelParcel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.huawei.hms.ml.common.label.IRemoteImageLabelerDelegate
            public int destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the interface token is sent; the reply carries the int that destroy
                    // returned.
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
