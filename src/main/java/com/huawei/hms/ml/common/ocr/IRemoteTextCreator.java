/*
 * Defines a one-call binder interface whose only operation returns a text recognizer delegate. It
 * comes with a no-op Default, a Stub for the serving side and a Proxy for the calling side. A
 * caller wraps a binder with Stub.asInterface, which gives back the local object itself when the
 * binder lives in the same process and a Proxy otherwise. The Proxy sends transaction code 1
 * carrying only the interface token. The Stub checks that token, calls
 * newRemoteTextRecognizerDelegate and writes the result back as a binder, which the Proxy turns
 * into a delegate through the delegate's own asInterface. A process-wide fallback, set once
 * through setDefaultImpl, serves the call when the remote side leaves it unhandled.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteTextCreator extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.ml.common.ocr.IRemoteTextCreator";

    IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() throws RemoteException;

    /**
     * No-op implementation: it has no binder and returns null for the delegate.
     */
    class Default implements IRemoteTextCreator {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() throws RemoteException {
            return null;
        }
    }

    abstract class Stub extends Binder implements IRemoteTextCreator {
        /**
         * Proxy.newRemoteTextRecognizerDelegate sends this code and onTransact dispatches on it,
         * so both sides must keep the same value.
         */
        static final int TRANSACTION_newRemoteTextRecognizerDelegate = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it, so
            // asInterface hands callers in the same process the object itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteTextCreator asInterface(IBinder iBinder) {
            IInterface iInterfaceQueryLocalInterface;
            if (iBinder == null) {
                return null;
            }
            iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under the descriptor is returned as it is; any other
            // binder, including one from another process, is wrapped in a Proxy.
            if (iInterfaceQueryLocalInterface != null && iInterfaceQueryLocalInterface instanceof IRemoteTextCreator) {
                return (IRemoteTextCreator) iInterfaceQueryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static IRemoteTextCreator getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Stores the fallback only when none is set yet. A null argument leaves it unset and
         * returns false, and any call made after a non-null value was stored throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(IRemoteTextCreator iRemoteTextCreator) {
            if (Proxy.sDefaultImpl == null) {
                if (iRemoteTextCreator != null) {
                    Proxy.sDefaultImpl = iRemoteTextCreator;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            if (i == TRANSACTION_newRemoteTextRecognizerDelegate) {
                // Throws SecurityException when the token written by the caller does not match
                // DESCRIPTOR.
                parcel.enforceInterface(DESCRIPTOR);
                IRemoteTextRecognizerDelegate iRemoteTextRecognizerDelegateNewRemoteTextRecognizerDelegate = newRemoteTextRecognizerDelegate();
                parcel2.writeNoException();
                // A null delegate is written as a null binder, which the Proxy's asInterface turns
                // back into null.
                parcel2.writeStrongBinder(iRemoteTextRecognizerDelegateNewRemoteTextRecognizerDelegate != null ? iRemoteTextRecognizerDelegateNewRemoteTextRecognizerDelegate.asBinder() : null);
                return true;
            }
            if (i != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(i, parcel, parcel2, flags);
            }
            parcel2.writeString(DESCRIPTOR);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IRemoteTextCreator {
            /**
             * Shared by every proxy of this interface and set only through Stub.setDefaultImpl.
             */
            public static IRemoteTextCreator sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote onTransact did not handle the code;
                    // only then, and only if a fallback was set, does the call go to the fallback
                    // instead of the reply being read.
                    if (!this.mRemote.transact(TRANSACTION_newRemoteTextRecognizerDelegate, parcelObtain, parcelObtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newRemoteTextRecognizerDelegate();
                    }
                    // Rethrows an exception that the serving side wrote, before the binder is
                    // read.
                    parcelObtain2.readException();
                    return IRemoteTextRecognizerDelegate.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    // Both parcels are recycled in finally, so they are released even when
                    // transact or readException throws.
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
