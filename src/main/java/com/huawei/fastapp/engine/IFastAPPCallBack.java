/*
 * A one-method binder callback. Proxy writes the result code, then a 1 or 0 presence flag, then
 * the bundle when there is one. Stub reads in the same order, rebuilding the bundle only when the
 * flag is nonzero, and calls onResult. asInterface returns the local Stub in-process and a Proxy
 * for a remote binder.
 */
package com.huawei.fastapp.engine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the quick-app engine answers FastAppOpenTask's queries: a result
 * code (0 is success) and a bundle whose "result" string carries the JSON answer.
 */
public interface IFastAPPCallBack extends IInterface {
    String DESCRIPTOR = "com.huawei.fastapp.engine.IFastAPPCallBack";

    void onResult(int result, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IFastAPPCallBack {
        /**
         * The only code Stub handles; it equals FIRST_CALL_TRANSACTION (1), and Proxy sends the
         * same value.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFastAPPCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IFastAPPCallBack) {
                return (IFastAPPCallBack) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any other code goes to Binder's default handling.
            if (code != TRANSACTION_onResult) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int result = data.readInt();
            // The flag tells a null bundle from an empty one: 0 yields null, and any nonzero value
            // reads a full Bundle from the parcel.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onResult(result, bundle);
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IFastAPPCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int result, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(result);
                    // The 1 or 0 written here is the flag Stub tests before reading a bundle.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this synchronous, so the caller blocks until onResult on the
                    // other side has returned.
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
