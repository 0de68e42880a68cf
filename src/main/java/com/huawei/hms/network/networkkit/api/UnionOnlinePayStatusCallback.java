package com.huawei.hms.network.networkkit.api;

/**
 * Status callback of the NFC wallet's online pay query (nfc.sdk.service UnionOnlinePayStatusRunnable hands it
 * to HwOpenPayTask). No file shows its methods; guess: the failure half of the service's own callback
 * (ICUPOnlinePayCallBackService.onError), the one answer the task gives while the wallet service is not bound.
 */
public interface UnionOnlinePayStatusCallback {
    /**
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onError(String errorCode, String errorMsg);
}
