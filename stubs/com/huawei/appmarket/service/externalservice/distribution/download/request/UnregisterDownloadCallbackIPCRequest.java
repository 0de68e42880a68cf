/*
 * Stand-in for UnregisterDownloadCallbackIPCRequest of AppGallery/AppMarket/update SDK (com.huawei.appmarket.service.externalservice.distribution.download.request), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class UnregisterDownloadCallbackIPCRequest {
    private com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback callback;

    public void setCallback(com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback callback) {
        this.callback = callback;
    }
}
