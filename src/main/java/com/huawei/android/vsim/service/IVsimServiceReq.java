/*
 * Contract for request strategies: receive the binder, then forward callApi calls to it.
 */
package com.huawei.android.vsim.service;

import android.os.RemoteException;

interface IVsimServiceReq {
    String callApi(String action, int multiIccId, int subId, String serviceProtocol) throws RemoteException;

    void setBinderHandler(IVSimService binderHandler);
}
