/*
 * Stand-in for the AppGallery download service's callback interface (an AIDL interface,
 * com.huawei.appmarket.service.externalservice.distribution.download), outside code that no Maven registry
 * serves: the two calls the store makes, with a Binder Stub that takes them from another process.
 */
package com.huawei.appmarket.service.externalservice.distribution.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadCallback extends IInterface {
    void refreshAppStatus(String packageName, int taskStatusType, int apkStatus, int progress) throws RemoteException;

    String getDownloadRegisterKey() throws RemoteException;

    /**
     * Unlike Android's usual AIDL Stub, this one has no static asInterface and no Proxy class. It
     * can only receive calls from another process and gives no way to call a remote
     * IDownloadCallback binder.
     */
    abstract class Stub extends Binder implements IDownloadCallback {
        private static final String DESCRIPTOR =
            "com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback";
        static final int TRANSACTION_REFRESH_APP_STATUS = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_GET_DOWNLOAD_REGISTER_KEY = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_REFRESH_APP_STATUS:
                    data.enforceInterface(DESCRIPTOR);
                    refreshAppStatus(data.readString(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_GET_DOWNLOAD_REGISTER_KEY:
                    data.enforceInterface(DESCRIPTOR);
                    String key = getDownloadRegisterKey();
                    reply.writeNoException();
                    reply.writeString(key);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
