/*
 * Stand-in for StartDownloadV2IPCRequest of AppGallery/AppMarket/update SDK (com.huawei.appmarket.service.externalservice.distribution.download.request), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class StartDownloadV2IPCRequest {
    public void setAdvInfo(java.lang.String a0) {
    }
    public void setDownloadParams(java.lang.String a0) {
    }
    public void setPackageName(java.lang.String a0) {
    }
    public void setReferrer(java.lang.String a0) {
    }
    public void setSupportFunction(int a0) {
    }
}
