package com.huawei.hms.network.networkkit.api;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The NFC wallet's online pay service (com.huawei.nfc.sdk.service.ICUPOnlinePayService; written from
 * OnlinePayServiceStub and OnlinePayServiceProxy: transaction 1 is check, 2 is registerCallback).
 */
public interface ICUPOnlinePayService extends IInterface {
    /**
     * @param value 请求参数
     * @return 服务的应答
     * @throws RemoteException binder failure
     */
    boolean check(String value) throws RemoteException;

    /**
     * 注册回调
     *
     * @param callback 回调
     * @throws RemoteException binder failure
     */
    void registerCallback(ICUPOnlinePayCallBackService callback) throws RemoteException;
}
