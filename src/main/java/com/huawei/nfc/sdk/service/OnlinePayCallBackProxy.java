/*
 * Turns onResult and onError calls into Parcel transactions on a remote IBinder. Each call writes
 * the interface token and arguments in the exact order OnlinePayCallBackStub reads them and waits
 * for the reply. It then rethrows any exception the other side wrote into that reply.
 */
package com.huawei.nfc.sdk.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.network.networkkit.api.ICUPOnlinePayCallBackService;

/**
 * Client side of the wallet's pay callback binder (written from OnlinePayCallBackStub: transaction 1
 * carries onResult's nullable Bundle behind an int flag, 2 carries onError's two strings).
 */
class OnlinePayCallBackProxy implements ICUPOnlinePayCallBackService {
    private static final String DESCRIPTOR = "com.huawei.nfc.sdk.service.ICUPOnlinePayCallBackService";

    private final IBinder remote;

    OnlinePayCallBackProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onResult(Bundle result) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must come first, because the receiving side checks it before reading any
            // argument.
            data.writeInterfaceToken(DESCRIPTOR);
            // The 1/0 flag lets a null Bundle cross: 0 means no Bundle follows, and 1 means the
            // Bundle's contents follow.
            if (result != null) {
                data.writeInt(1);
                result.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flag 0 makes the call wait for the reply, so readException below sees the remote
            // outcome.
            remote.transact(OnlinePayCallBackStub.TRANSACTION_onResult, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(errorCode);
            data.writeString(errorMsg);
            remote.transact(OnlinePayCallBackStub.TRANSACTION_onError, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
