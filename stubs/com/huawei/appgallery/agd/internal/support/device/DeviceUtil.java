/*
 * Stand-in for DeviceUtil of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.device), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.device;

public class DeviceUtil {
    /** The running app's package info, null when the package manager does not know it. */
    public static android.content.pm.PackageInfo getAppInfo(android.content.Context a0) {
        try {
            return a0.getPackageManager().getPackageInfo(a0.getPackageName(), 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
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
