/*
 * Stand-in for OsInfoUtil of the code value platform SDK (com.huawei.codevalueplatform.util), outside code
 * that no Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.codevalueplatform.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Device and app facts.
 */
public final class OsInfoUtil {
    private OsInfoUtil() {
    }

    /**
     * @return the version name of the running app, "" when it can't be read
     */
    public static String getAppVersionName() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return "";
        }
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
