/*
 * Binder-style callback: onError receives a code and message, onResult a Bundle.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteResultCallback extends IInterface {

    void onError(String code, String message) throws RemoteException;

    void onResult(Bundle bundle) throws RemoteException;
}
