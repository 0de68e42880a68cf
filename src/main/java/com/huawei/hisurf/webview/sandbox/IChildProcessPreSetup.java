/*
 * Defines a one-call binder interface through which a client hands a Bundle to another process and
 * gets back an IBinder. Stub is the receiving side: asInterface gives the caller either the local
 * Stub itself or a Proxy that marshals the call, and onTransact unpacks the call and runs
 * preSetup. Proxy and onTransact must write and read the same sequence: interface token, a
 * presence flag, the optional Bundle, then an exception header and a strong binder in the reply.
 */
package com.huawei.hisurf.webview.sandbox;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IChildProcessPreSetup extends IInterface {

    public static abstract class Stub extends Binder implements IChildProcessPreSetup {
        static class Proxy implements IChildProcessPreSetup {

            private IBinder remoteBinder;

            Proxy(IBinder remote) {
                this.remoteBinder = remote;
            }

            public IBinder asBinder() {
                return this.remoteBinder;
            }

            @Override
            public IBinder preSetup(Bundle childProcessArguBundle) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // released even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.hisurf.webview.sandbox.IChildProcessPreSetup");
                    // A leading int of 1 or 0 tells the other side whether a Bundle follows, which
                    // is how a null argument survives the round trip; onTransact reads the same
                    // flag.
                    if (childProcessArguBundle != null) {
                        _data.writeInt(1);
                        childProcessArguBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 1 equals TRANSACTION_preSetup because FIRST_CALL_TRANSACTION is 1.
                    // Flags 0 makes the call synchronous, so the reply is filled by the time
                    // transact returns.
                    this.remoteBinder.transact(1, _data, _reply, 0);
                    // Rethrows here any exception reported in the reply header, before the binder
                    // is read.
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        private static final String DESCRIPTOR = "com.huawei.hisurf.webview.sandbox.IChildProcessPreSetup";

        static final int TRANSACTION_preSetup = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IChildProcessPreSetup asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Inside the same process, the Stub registered under DESCRIPTOR is returned directly
            // and no parceling happens; otherwise calls go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IChildProcessPreSetup) {
                return (IChildProcessPreSetup) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_preSetup: {
                    // Rejects a parcel whose interface token is not DESCRIPTOR, so the token
                    // written in Proxy must stay identical to it.
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if (data.readInt() != 0) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IBinder _result = preSetup(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
    };

    IBinder preSetup(Bundle childProcessArguBundle) throws RemoteException;
}
