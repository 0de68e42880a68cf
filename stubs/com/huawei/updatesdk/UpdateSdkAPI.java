/*
 * Stand-in for UpdateSdkAPI of AppGallery/AppMarket/update SDK (com.huawei.updatesdk), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.updatesdk;

public class UpdateSdkAPI {
    /**
     * Empty here: no check runs and the callback is never called, unlike the SDK.
     */
    public static void checkAppUpdate(android.content.Context a0, com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack a1, boolean a2, boolean a3) {
    }
    public static Object checkClientOTAUpdate(android.content.Context a0, com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack a1, boolean a2, int a3, boolean a4) {
        return null;
    }
    public static void releaseCallBack() {
    }
    public static void setServiceZone(java.lang.String a0) {
    }
    public static void showUpdateDialog(android.content.Context a0, com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo a1, boolean a2) {
    }
}
