/*
 * Stand-in for IRemoteServiceCallback, the AIDL callback the pay app calls back on (com.huawei.android.hwpay.service),
 * outside code that no Maven registry serves: the pay app asks the plugin to start one of its screens.
 */
package com.huawei.android.hwpay.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {
    String DESCRIPTOR = "com.huawei.android.hwpay.service.IRemoteServiceCallback";

    void startActivity(String packageName, String className, int callCode, Bundle extras) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no asInterface or Proxy, so a binder from
     * another process can't be called through this type.
     */
    abstract class Stub extends Binder implements IRemoteServiceCallback {
        static final int TRANSACTION_startActivity = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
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
            if (code != TRANSACTION_startActivity) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String packageName = data.readString();
            String className = data.readString();
            int callCode = data.readInt();
            Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            startActivity(packageName, className, callCode, extras);
            reply.writeNoException();
            return true;
        }
    }
}
