/*
 * Defines the Binder contract for an image segmentation decoder delegate with three calls:
 * initial, detect and destroy. Proxy writes each call's interface token and arguments, and
 * Stub.onTransact reads them back in the same order before calling the local implementation, then
 * writes the result into the reply. Nullable parcelables go as an int flag, 1 or 0, followed by
 * the object only when the flag is 1; detect's single ImageSegmentationDetectorParcel result
 * returns the same way. Codes 1 to 3 identify the calls and must match on both sides.
 */
package com.huawei.hms.ml.common.imgseg;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * RemoteImageSegmentationDecoderDelegate API
 */
public interface IRemoteImageSegmentationDecoderDelegate extends IInterface {

    int initial(IObjectWrapper wrapper, ImageSegmentationOptionsParcel options) throws RemoteException;

    ImageSegmentationDetectorParcel detect(Bundle bundle, ImageSegmentationDetectorFrameParcel frameParcel,
        ImageSegmentationOptionsParcel options) throws RemoteException;

    int destroy() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteImageSegmentationDecoderDelegate {
        public static final String DESCRIPTOR = "com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate";

        /**
         * Transaction codes; a code known on one side only is not dispatched to a method and falls
         * through to super.onTransact.
         */
        public static final int TRANSACTION_initial = 1;
        public static final int TRANSACTION_detect = 2;
        public static final int TRANSACTION_destroy = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when the binder belongs to this
         * process, and a Proxy otherwise.
         */
        public static IRemoteImageSegmentationDecoderDelegate asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRemoteImageSegmentationDecoderDelegate) {
                return (IRemoteImageSegmentationDecoderDelegate)iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by initial and destroy for their int results.
            int _result;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_initial:
                    data.enforceInterface(DESCRIPTOR);
                    // Order matters: the wrapper binder is read before the options flag because
                    // Proxy.initial writes them that way; flag 0 yields null options.
                    _result = this.initial(IObjectWrapper.Stub.asInterface(data.readStrongBinder()),
                        data.readInt() != 0 ? ImageSegmentationOptionsParcel.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_detect:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the flag-and-object pairs for bundle, frame and options in turn, left
                    // to right as Proxy.detect writes them; each 0 flag gives null for that
                    // argument.
                    ImageSegmentationDetectorParcel detectorParcel_result =
                        detect(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null,
                            data.readInt() != 0 ? ImageSegmentationDetectorFrameParcel.CREATOR.createFromParcel(data) : null,
                            data.readInt() != 0 ? ImageSegmentationOptionsParcel.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // The flag lets Proxy.detect tell a null result from a present one before
                    // unparceling.
                    if (detectorParcel_result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object
                        // as a return value.
                        detectorParcel_result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_destroy:
                    data.enforceInterface(DESCRIPTOR);
                    _result = this.destroy();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteImageSegmentationDecoderDelegate {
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
            public int initial(IObjectWrapper wrapper, ImageSegmentationOptionsParcel options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null wrapper travels as a null binder.
                    data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
                    // Flag 1 means options follow; flag 0 means null and no body.
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_initial, data, reply, 0);
                    reply.readException();
                    // Read only after readException, which throws if the remote side reported an
                    // exception.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public ImageSegmentationDetectorParcel detect(Bundle bundle,
                ImageSegmentationDetectorFrameParcel frameParcel, ImageSegmentationOptionsParcel options)
                throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Assigned in the try and returned after the finally, so the parcels are recycled
                // before the caller sees the result.
                ImageSegmentationDetectorParcel _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Each argument has its own flag, so any mix of nulls is allowed.
                    if (frameParcel != null) {
                        data.writeInt(1);
                        frameParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_detect, data, reply, 0);
                    reply.readException();
                    // Mirrors the Stub's presence flag: 0 returns null, otherwise the detector
                    // result is rebuilt from the reply.
                    if (reply.readInt() != 0) {
                        _result = ImageSegmentationDetectorParcel.CREATOR.createFromParcel(reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the reply holds the int from destroy.
                    mRemote.transact(Stub.TRANSACTION_destroy, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }
    }
}
