package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of the NFC wallet's online pay service (com.huawei.nfc.sdk.service.ICUPOnlinePayCallBackService;
 * written from OnlinePayCallBackStub: transaction 1 is onResult, 2 is onError).
 */
public interface ICUPOnlinePayCallBackService extends IInterface {
    /**
     * @param result 结果
     * @throws RemoteException binder failure
     */
    void onResult(Bundle result) throws RemoteException;

    /**
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @throws RemoteException binder failure
     */
    void onError(String errorCode, String errorMsg) throws RemoteException;
}
