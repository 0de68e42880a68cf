/*
 * Declares three queries to a service in another process; each call carries its arguments plus a
 * callback binder, and the answer arrives later through that callback. Stub is the service side:
 * it reads incoming transaction codes and dispatches them to the three abstract methods. Proxy is
 * the client side returned by asInterface for a remote binder: it writes arguments into a Parcel
 * in exactly the order Stub reads them, then makes a synchronous transact. In the same process,
 * asInterface returns the Stub itself, so calls run directly without parceling.
 */
package com.huawei.fastapp.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the quick-app engine's query service that FastAppOpenTask binds: app detail,
 * recommended list and search, each answered later through an IFastAPPCallBack.
 */
public interface IFastAPPAidlInterface extends IInterface {
    /**
     * Interface token written at the start of every request and checked by enforceInterface. Both
     * sides must use the identical string, or enforceInterface rejects the call with a
     * SecurityException.
     */
    String DESCRIPTOR = "com.huawei.fastapp.engine.IFastAPPAidlInterface";

    void getDetailAppInfo(String packageName, IFastAPPCallBack callBack) throws RemoteException;

    void getRecommendList(int pageNumber, int maxResults, IFastAPPCallBack callBack) throws RemoteException;

    void searchApp(String key, IFastAPPCallBack callBack) throws RemoteException;

    abstract class Stub extends Binder implements IFastAPPAidlInterface {
        /**
         * Proxy and Stub must agree on these codes: getDetailAppInfo is FIRST_CALL_TRANSACTION (1)
         * and the next two are 2 and 3. Inserting or reordering methods renumbers them on both
         * sides.
         */
        static final int TRANSACTION_getDetailAppInfo = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getRecommendList = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_searchApp = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, so
            // queryLocalInterface finds it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when the binder is local; otherwise
         * it wraps the binder in a Proxy that marshals every call.
         */
        public static IFastAPPAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IFastAPPAidlInterface) {
                return (IFastAPPAidlInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system's descriptor query; it is answered before
            // enforceInterface because it carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 3 go to Binder's default handling, which returns false for codes
            // it does not know.
            if (code < TRANSACTION_getDetailAppInfo || code > TRANSACTION_searchApp) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == TRANSACTION_getDetailAppInfo) {
                // Reads the package name and then the callback binder, the order Proxy writes
                // them; a null binder becomes a null callback.
                getDetailAppInfo(data.readString(), IFastAPPCallBack.Stub.asInterface(data.readStrongBinder()));
            } else if (code == TRANSACTION_getRecommendList) {
                // pageNumber is read before maxResults, matching Proxy; because both are ints,
                // swapping the reads would silently swap the values.
                int pageNumber = data.readInt();
                int maxResults = data.readInt();
                getRecommendList(pageNumber, maxResults, IFastAPPCallBack.Stub.asInterface(data.readStrongBinder()));
            } else {
                searchApp(data.readString(), IFastAPPCallBack.Stub.asInterface(data.readStrongBinder()));
            }
            // The reply carries no return value; this empty exception header is what Proxy's
            // readException expects on success.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IFastAPPAidlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getDetailAppInfo(String packageName, IFastAPPCallBack callBack) throws RemoteException {
                // Each Proxy method writes the token through start and then its own arguments in
                // Stub's read order; finish appends the callback binder last.
                Parcel data = start();
                data.writeString(packageName);
                finish(TRANSACTION_getDetailAppInfo, data, callBack);
            }

            @Override
            public void getRecommendList(int pageNumber, int maxResults, IFastAPPCallBack callBack) throws RemoteException {
                Parcel data = start();
                data.writeInt(pageNumber);
                data.writeInt(maxResults);
                finish(TRANSACTION_getRecommendList, data, callBack);
            }

            @Override
            public void searchApp(String key, IFastAPPCallBack callBack) throws RemoteException {
                Parcel data = start();
                data.writeString(key);
                finish(TRANSACTION_searchApp, data, callBack);
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void finish(int code, Parcel data, IFastAPPCallBack callBack) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // The callback goes after the arguments because Stub reads it last; a null
                    // callback is sent as a null binder.
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // Flags 0 makes the call synchronous: the caller's thread waits until the
                    // remote onTransact returns, though the query's answer comes later through the
                    // callback.
                    remote.transact(code, data, reply, 0);
                    // Rethrows on this side an exception that the remote side wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
