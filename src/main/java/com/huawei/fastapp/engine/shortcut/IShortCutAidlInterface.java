/*
 * Defines a Binder interface for asking another process to create a shortcut from a package name,
 * a shortcut name and a URL path, with a callback binder passed along for the outcome. The Stub
 * side unpacks incoming transactions and calls the implementation's createShortCut. The Proxy side
 * writes the same fields in the same order and sends transaction 1 to the remote binder.
 * asInterface chooses between the local object and a Proxy. A process-wide default implementation
 * can be installed once to take calls that the remote side does not accept.
 */
package com.huawei.fastapp.engine.shortcut;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShortCutAidlInterface extends IInterface {
    /**
     * The proxy writes this string as the interface token and onTransact checks it with
     * enforceInterface, so both processes must use the same string.
     */
    String DESCRIPTOR = "com.huawei.fastapp.engine.shortcut.IShortCutAidlInterface";

    void createShortCut(String packageName, String shortCutName, String urlPath, IShortCutAidlCallback iShortCutAidlCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements IShortCutAidlInterface {
        static final int TRANSACTION_createShortCut = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object directly when the binder lives in this process and implements the
         * interface, so no parceling happens; otherwise it wraps the binder in a Proxy. A null
         * binder gives null.
         */
        public static IShortCutAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IShortCutAidlInterface)) {
                return new Proxy(obj);
            }
            return (IShortCutAidlInterface) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For this code the stub replies with its descriptor. Code 1 is createShortCut, and
            // any other code goes to Binder's default handling.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in the exact order the proxy writes them: three strings, then
                // the callback binder. A null binder becomes a null callback through asInterface.
                createShortCut(data.readString(), data.readString(), data.readString(), IShortCutAidlCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
        }

        private static class Proxy implements IShortCutAidlInterface {
            /**
             * A single static slot shared by every proxy in the process; it is filled only through
             * Stub.setDefaultImpl.
             */
            public static IShortCutAidlInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.huawei.fastapp.engine.shortcut.IShortCutAidlInterface
            public void createShortCut(String packageName, String shortCutName, String urlPath, IShortCutAidlCallback back) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(shortCutName);
                    _data.writeString(urlPath);
                    _data.writeStrongBinder(back != null ? back.asBinder() : null);
                    // If transact returns false and a default implementation is set, the call goes
                    // to that default with the same arguments. Otherwise any exception recorded in
                    // the reply is rethrown here.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().createShortCut(packageName, shortCutName, urlPath, back);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IShortCutAidlInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The slot can be filled only once: a second call after a default is set throws
         * IllegalStateException, while null is refused with false and leaves the slot empty.
         */
        public static boolean setDefaultImpl(IShortCutAidlInterface impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }
    }

    /**
     * Do-nothing implementation that can serve as the default: asBinder returns null and
     * createShortCut ignores its arguments.
     */
    public static class Default implements IShortCutAidlInterface {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.fastapp.engine.shortcut.IShortCutAidlInterface
        public void createShortCut(String packageName, String shortCutName, String urlPath, IShortCutAidlCallback iShortCutAidlCallback) throws RemoteException {
        }
    }
}
