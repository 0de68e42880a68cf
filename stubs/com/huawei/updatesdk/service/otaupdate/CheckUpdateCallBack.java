/*
 * Stand-in for CheckUpdateCallBack of AppGallery/AppMarket/update SDK (com.huawei.updatesdk.service.otaupdate), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.updatesdk.service.otaupdate;

public abstract class CheckUpdateCallBack {
    public void onMarketInstallInfo(android.content.Intent a0) {
    }
    public void onMarketStoreError(int a0) {
    }
    public void onUpdateInfo(android.content.Intent a0) {
    }
    public void onUpdateStoreError(int a0) {
    }
}
