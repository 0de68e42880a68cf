/*
 * Stand-in for ResumeTaskIPCRequest of AppGallery/AppMarket/update SDK (com.huawei.appmarket.service.externalservice.distribution.download.request), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class ResumeTaskIPCRequest {
    public void setPackageName(java.lang.String a0) {
    }
    public void setSupportFunction(int a0) {
    }
}
