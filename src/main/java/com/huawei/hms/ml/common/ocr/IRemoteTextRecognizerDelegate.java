/*
 * Declares the binder contract of a text recognizer with three calls. initial takes an
 * IObjectWrapper and detector options and returns an int, detect takes a Bundle, a frame and
 * options and returns a TextParcel, and unloadModel returns an int. On the calling side the Proxy
 * flattens the arguments into a request parcel behind the interface token and a numeric code. On
 * the serving side the Stub reads them back in the same order, calls its own implementation and
 * writes the result into the reply. Nullable parcelable arguments and results travel behind an int
 * flag, 1 when an object follows and 0 for null, and a fallback set once through setDefaultImpl
 * serves calls the remote side does not handle.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * The contract of the three recognizer calls; implementations on the serving side extend Stub.
 */
public interface IRemoteTextRecognizerDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate";

    TextParcel detect(Bundle param1, TextDetectorFrameParcel param2, TextDetectorOptionsParcel param3)
            throws RemoteException;

    int initial(IObjectWrapper param1, TextDetectorOptionsParcel param2) throws RemoteException;

    int unloadModel() throws RemoteException;

    /**
     * No-op implementation with no binder: detect returns null, and initial and unloadModel return
     * 0.
     */
    class Default implements IRemoteTextRecognizerDelegate {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public TextParcel detect(Bundle bundle, TextDetectorFrameParcel textDetectorFrameParcel,
                TextDetectorOptionsParcel textDetectorOptionsParcel) throws RemoteException {
            return null;
        }

        @Override
        public int initial(IObjectWrapper iObjectWrapper, TextDetectorOptionsParcel textDetectorOptionsParcel)
                throws RemoteException {
            return 0;
        }

        @Override
        public int unloadModel() throws RemoteException {
            return 0;
        }
    }

    abstract class Stub extends Binder implements IRemoteTextRecognizerDelegate {
        /**
         * Each code must match between the Proxy method that sends it and the onTransact branch
         * that handles it; changing only one side sends the call to the wrong method or to
         * Binder.onTransact.
         */
        static final int TRANSACTION_detect = 2;
        static final int TRANSACTION_initial = 1;
        static final int TRANSACTION_unloadModel = 3;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface return this object directly to callers
            // in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteTextRecognizerDelegate asInterface(IBinder iBinder) {
            IInterface iInterfaceQueryLocalInterface;
            if (iBinder == null) {
                return null;
            }
            iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Only an object registered locally under this descriptor is used directly; every
            // other binder is wrapped in a Proxy that forwards calls through transact.
            if (iInterfaceQueryLocalInterface != null
                    && iInterfaceQueryLocalInterface instanceof IRemoteTextRecognizerDelegate) {
                return (IRemoteTextRecognizerDelegate) iInterfaceQueryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static IRemoteTextRecognizerDelegate getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A null argument with no fallback set returns false and stores nothing; once a fallback
         * is stored, any further call throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IRemoteTextRecognizerDelegate iRemoteTextRecognizerDelegate) {
            if (Proxy.sDefaultImpl == null) {
                if (iRemoteTextRecognizerDelegate != null) {
                    Proxy.sDefaultImpl = iRemoteTextRecognizerDelegate;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // Codes are tested as detect, then initial, then unloadModel, then the interface
            // query; an unknown code goes to Binder.onTransact.
            if (i != TRANSACTION_detect) {
                if (i != TRANSACTION_initial) {
                    if (i != TRANSACTION_unloadModel) {
                        if (i != IBinder.INTERFACE_TRANSACTION) {
                            return super.onTransact(i, parcel, parcel2, flags);
                        }
                        // Answers the interface query with the descriptor, without checking a
                        // token.
                        parcel2.writeString(DESCRIPTOR);
                        return true;
                    }
                    // unloadModel takes no arguments, so after the token check only the reply is
                    // written: first the no-exception marker, then the int result.
                    parcel.enforceInterface(DESCRIPTOR);
                    int iUnloadModel = unloadModel();
                    parcel2.writeNoException();
                    parcel2.writeInt(iUnloadModel);
                    return true;
                }
                parcel.enforceInterface(DESCRIPTOR);
                // Reads in the order Proxy.initial writes: first the wrapper's binder, turned back
                // into an IObjectWrapper, then the presence flag and, when that flag is non-zero,
                // the options.
                int iInitial = initial(
                        IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()),
                        parcel.readInt() != 0 ? TextDetectorOptionsParcel.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                parcel2.writeInt(iInitial);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            // The three flag-and-object pairs are read as bundle, frame, options, the order
            // Proxy.detect writes them. For example, a request with a null bundle holds 0, then 1
            // and the frame, then 1 and the options, which gives detect(null, frame, options).
            TextParcel textParcelDetect = detect(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null,
                    parcel.readInt() != 0 ? TextDetectorFrameParcel.CREATOR.createFromParcel(parcel) : null,
                    parcel.readInt() != 0
                            ? TextDetectorOptionsParcel.CREATOR.createFromParcel(parcel)
                            : (TextDetectorOptionsParcel) null);
            parcel2.writeNoException();
            // The result goes behind a presence flag so the Proxy can tell null from an object;
            // the flag 1 passed to writeToParcel is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
            if (textParcelDetect != null) {
                parcel2.writeInt(1);
                textParcelDetect.writeToParcel(parcel2, 1);
            } else {
                parcel2.writeInt(0);
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IRemoteTextRecognizerDelegate {
            /**
             * Shared by every proxy of this interface and set only through Stub.setDefaultImpl.
             */
            public static IRemoteTextRecognizerDelegate sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public TextParcel detect(Bundle bundle, TextDetectorFrameParcel textDetectorFrameParcel,
                    TextDetectorOptionsParcel textDetectorOptionsParcel) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    // The token goes first so that the Stub's enforceInterface accepts the
                    // request; each argument then follows either as a 1 flag and its data or as a
                    // lone 0 for null.
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        parcelObtain.writeInt(1);
                        bundle.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    if (textDetectorFrameParcel != null) {
                        parcelObtain.writeInt(1);
                        textDetectorFrameParcel.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    if (textDetectorOptionsParcel != null) {
                        parcelObtain.writeInt(1);
                        textDetectorOptionsParcel.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // When the remote side leaves the code unhandled and a fallback is set, the
                    // fallback receives the original arguments.
                    if (!this.mRemote.transact(Stub.TRANSACTION_detect, parcelObtain, parcelObtain2, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().detect(bundle, textDetectorFrameParcel, textDetectorOptionsParcel);
                    }
                    // A remote exception is rethrown here before the result flag is read; a 0 flag
                    // yields null.
                    parcelObtain2.readException();
                    return parcelObtain2.readInt() != 0 ? TextParcel.CREATOR.createFromParcel(parcelObtain2) : null;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public int initial(IObjectWrapper iObjectWrapper, TextDetectorOptionsParcel textDetectorOptionsParcel)
                    throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    // The wrapper travels as a binder rather than as data, so the serving side
                    // gets a reference to the same object; null is written as a null binder.
                    parcelObtain.writeStrongBinder(iObjectWrapper != null ? iObjectWrapper.asBinder() : null);
                    if (textDetectorOptionsParcel != null) {
                        parcelObtain.writeInt(1);
                        textDetectorOptionsParcel.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // The same fallback rule as in detect: the fallback is used only when the code
                    // went unhandled.
                    if (!this.mRemote.transact(Stub.TRANSACTION_initial, parcelObtain, parcelObtain2, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().initial(iObjectWrapper, textDetectorOptionsParcel);
                    }
                    parcelObtain2.readException();
                    // The int comes back unchanged from the serving implementation's initial.
                    return parcelObtain2.readInt();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public int unloadModel() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    // The request carries only the token.
                    if (!this.mRemote.transact(Stub.TRANSACTION_unloadModel, parcelObtain, parcelObtain2, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().unloadModel();
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.readInt();
                } finally {
                    // Recycled in finally, so both parcels are released even if the call throws.
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
