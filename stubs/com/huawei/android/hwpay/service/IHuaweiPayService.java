/*
 * Stand-in for IHuaweiPayService, the AIDL of the pay app (com.huawei.android.hwpay.service) that the
 * pay plugin binds, outside code that no Maven registry serves: the three calls the plugin makes,
 * sent over the binder (guess: transaction codes in the order pay, queryToBind, initPayEnv).
 */
package com.huawei.android.hwpay.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IHuaweiPayService extends IInterface {
    String DESCRIPTOR = "com.huawei.android.hwpay.service.IHuaweiPayService";

    String pay(Map payInfo, IRemoteServiceCallback callback) throws RemoteException;

    String queryToBind(int bindCode, Map payInfo, IRemoteServiceCallback callback) throws RemoteException;

    void initPayEnv() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one never calls attachInterface and has no onTransact,
     * so asInterface on its own binder wraps it in a Proxy, and calls that come in over the binder
     * never reach a subclass's methods.
     */
    abstract class Stub extends android.os.Binder implements IHuaweiPayService {
        static final int TRANSACTION_pay = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_queryToBind = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_initPayEnv = IBinder.FIRST_CALL_TRANSACTION + 2;

        public static IHuaweiPayService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHuaweiPayService) {
                return (IHuaweiPayService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements IHuaweiPayService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String pay(Map payInfo, IRemoteServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeMap(payInfo);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return call(TRANSACTION_pay, data, true);
            }

            @Override
            public String queryToBind(int bindCode, Map payInfo, IRemoteServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(bindCode);
                data.writeMap(payInfo);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return call(TRANSACTION_queryToBind, data, true);
            }

            @Override
            public void initPayEnv() throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                call(TRANSACTION_initPayEnv, data, false);
            }

            private String call(int code, Parcel data, boolean readResult) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return readResult ? reply.readString() : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
