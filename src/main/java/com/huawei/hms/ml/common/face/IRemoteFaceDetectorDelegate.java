/*
 * Defines the Binder contract for a face detector delegate with three calls: initialize with an
 * IObjectWrapper and options, detect on a frame returning a list of FaceParcel, and destroy. Proxy
 * marshals each call on the client side and Stub.onTransact unmarshals it on the service side, so
 * the write order in each Proxy method must mirror the read order in the matching switch case.
 * Nullable parcelable arguments travel as an int flag, 1 or 0, followed by the object only when
 * the flag is 1. The transaction codes 1 to 3 are shared by both sides.
 */
package com.huawei.hms.ml.common.face;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

/**
 * RemoteFaceDetectorDelegate.
 */
public interface IRemoteFaceDetectorDelegate extends IInterface {

    int initialize(IObjectWrapper iObjectWrapper, FaceDetectorOptionsParcel faceDetectorOptionsParcel)
        throws RemoteException;

    List<FaceParcel> detect(Bundle bundle, FaceFrameParcel faceFrameParcel, FaceDetectorOptionsParcel faceDetectorOptionsParcel)
        throws RemoteException;

    int destroy() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteFaceDetectorDelegate {
        public static final String DESCRIPTOR = "com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate";
        /**
         * These codes must be the same on both ends; an unknown code falls through to
         * super.onTransact instead of reaching a method.
         */
        public static final int TRANSACTION_initialize = 1;
        public static final int TRANSACTION_detect = 2;
        public static final int TRANSACTION_destroy = 3;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate interface,
         * generating a proxy if needed.
         */
        public static IRemoteFaceDetectorDelegate asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IRemoteFaceDetectorDelegate) {
                return (IRemoteFaceDetectorDelegate) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Holds the int result of both initialize and destroy, despite its name.
            int destroyResult;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_initialize:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the wrapper binder first, then the presence flag for the options,
                    // matching the Proxy's write order; a flag of 0 passes null options.
                    destroyResult = initialize(IObjectWrapper.Stub.asInterface(data.readStrongBinder()),
                        data.readInt() != 0 ? FaceDetectorOptionsParcel.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(destroyResult);
                    return true;
                case TRANSACTION_detect:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are evaluated left to right, so the three flag-and-object pairs
                    // are read in the order bundle, frame, options, as Proxy.detect writes them;
                    // any 0 flag yields null for that argument.
                    List<FaceParcel> faceParcels = detect(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null,
                        data.readInt() != 0 ? FaceFrameParcel.CREATOR.createFromParcel(data) : null,
                        data.readInt() != 0 ? FaceDetectorOptionsParcel.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // A null list is written as a length of -1, which createTypedArrayList on the
                    // Proxy side reads back as null rather than an empty list.
                    reply.writeTypedList(faceParcels);
                    return true;
                case TRANSACTION_destroy:
                    data.enforceInterface(DESCRIPTOR);
                    destroyResult = destroy();
                    reply.writeNoException();
                    reply.writeInt(destroyResult);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteFaceDetectorDelegate {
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
            public int initialize(IObjectWrapper iObjectWrapper, FaceDetectorOptionsParcel faceDetectorOptionsParcel)
                throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null wrapper is sent as a null binder; the Stub's asInterface then passes
                    // null to initialize.
                    data.writeStrongBinder(iObjectWrapper != null ? iObjectWrapper.asBinder() : null);
                    // Flag 1 says an options object follows; flag 0 stands for null and nothing
                    // more is written.
                    if (faceDetectorOptionsParcel != null) {
                        data.writeInt(1);
                        faceDetectorOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_initialize, data, reply, 0);
                    reply.readException();
                    // Valid only after readException has returned without throwing.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<FaceParcel> detect(Bundle bundle, FaceFrameParcel faceFrameParcel, FaceDetectorOptionsParcel faceDetectorOptionsParcel)
                throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Each argument gets its own presence flag, so any of the three may be null
                    // independently.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (faceFrameParcel != null) {
                        data.writeInt(1);
                        faceFrameParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (faceDetectorOptionsParcel != null) {
                        data.writeInt(1);
                        faceDetectorOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_detect, data, reply, 0);
                    reply.readException();
                    // Returns a new list, or null when the service sent a null list.
                    return reply.createTypedArrayList(FaceParcel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the interface token; the reply carries the int result of destroy.
                    mRemote.transact(TRANSACTION_destroy, data, reply, 0);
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
