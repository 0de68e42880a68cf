/*
 * Holds pay-service state that other classes of this package read and write directly: the status
 * callback, the service handle and the pay callback. connectService leaves openService as it is
 * and only logs when it is null. handleServiceError drops the handle and reports failure code "-1"
 * to the status callback when one is set.
 */
package com.huawei.nfc.sdk.service;

import com.huawei.hms.network.networkkit.api.UnionOnlinePayStatusCallback;
import com.huawei.hms.network.networkkit.api.ICUPOnlinePayCallBackService;
import com.huawei.hms.network.networkkit.api.ICUPOnlinePayService;
import com.unionpay.utils.j;

/**
 * Stand-in for the NFC wallet's online pay-service client (no file holds it; written from the members
 * UnionOnlinePayStatusRunnable uses). The wallet's pay service is not rebuilt and no file names its bind
 * action or package, so connectService binds nothing: openService stays null and no pay status is ever
 * reported as paid; handleServiceError answers failure through statusCallback.
 */
class HwOpenPayTask {
    static final String ERROR_SERVICE = "-1";

    final Object lock = new Object();

    UnionOnlinePayStatusCallback statusCallback;

    ICUPOnlinePayService openService;

    ICUPOnlinePayCallBackService payCallback;

    void connectService() {
        if (openService == null) {
            j.c("HwOpenPayTask", "connectService: wallet pay service not available");
        }
    }

    void handleServiceError() {
        // The handle is cleared before reporting, so a callback that checks openService sees no
        // service.
        openService = null;
        if (statusCallback != null) {
            statusCallback.onError(ERROR_SERVICE, "pay service error");
        }
    }
}
