/*
 * Stand-in for DeviceUtil of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.device), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.device;

public class DeviceUtil {
    public static Object getAppInfo(android.content.Context a0) {
        return null;
    }
    public static java.lang.String getDensity(android.content.Context a0) {
        return null;
    }
    public static int getFirmwareVersion() {
        return 0;
    }
    public static java.lang.String getLanguage() {
        return null;
    }
}
