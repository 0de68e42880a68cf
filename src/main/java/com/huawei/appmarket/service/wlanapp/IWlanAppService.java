/*
 * Declares a one-method Binder interface and its stub/proxy pair for calling getDownloadList
 * across processes. A client wraps a remote IBinder with asInterface, and Proxy writes the three
 * strings into a Parcel. The service extends Stub, whose onTransact reads them back in the same
 * order, calls the implementation and writes back the string result.
 */
package com.huawei.appmarket.service.wlanapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWlanAppService extends IInterface {
    String getDownloadList(String appName, String packageName, String versionInfo) throws RemoteException;

    public static abstract class Stub extends Binder implements IWlanAppService {
        private static final String DESCRIPTOR = "com.huawei.appmarket.service.wlanapp.IWlanAppService";
        /**
         * Proxy passes the literal 1 and onTransact switches on case 1, so this constant, those
         * two literals and the argument order must change together.
         */
        static final int TRANSACTION_getDownloadList = 1;

        static class Proxy implements IWlanAppService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Both Parcels come from the pool and are recycled in finally, even when transact or
             * readException throws.
             */
            public String getDownloadList(String appName, String packageName, String versionInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(appName);
                    _data.writeString(packageName);
                    _data.writeString(versionInfo);
                    // Flag 0 makes this a blocking call that waits for the reply.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the service's own process, queryLocalInterface returns the Stub itself, so calls skip
         * marshalling. For a binder from another process a Proxy is created; a null binder gives
         * null.
         */
        public static IWlanAppService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IWlanAppService)) {
                return new Proxy(obj);
            }
            return (IWlanAppService) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Throws SecurityException if the parcel's interface token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three reads recover appName,
                    // packageName and versionInfo in the order Proxy wrote them.
                    String _result = getDownloadList(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
