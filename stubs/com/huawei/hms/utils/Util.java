/*
 * Stand-in for Util of the HMS Core client (com.huawei.hms.utils), outside code that no Maven registry
 * serves: the app id the app declares in its manifest meta-data "com.huawei.hms.client.appid"
 * (the value may carry an "appid=" prefix); null when none is declared.
 */
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Util {
    private static final String APP_ID_KEY = "com.huawei.hms.client.appid";

    private Util() {
    }

    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(APP_ID_KEY) == null) {
                return null;
            }
            String value = String.valueOf(info.metaData.get(APP_ID_KEY));
            return value.startsWith("appid=") ? value.substring("appid=".length()) : value;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
