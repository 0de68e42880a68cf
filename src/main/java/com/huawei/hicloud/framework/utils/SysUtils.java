/*
 * Android release checks and system state queries; the isAfter methods test for a strictly newer
 * release, while the OrLater methods include the named release itself.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import com.huawei.hicloud.base.utils.SysProp;
import com.huawei.hicloud.base.utils.property.PropertyKey;
import com.huawei.hicloud.log.Logger;

public abstract class SysUtils {

    private static final String TAG = "SysUtils";

    public static boolean isAfterO() {
        // Strictly greater, so a device running Oreo itself returns false here but true from
        // isOOrLater.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.O;
    }

    public static boolean isAfterP() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    public static boolean isAfterQ() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    public static boolean isNOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isPOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isUserUnlocked(Context context) {
        // Before Nougat there is no locked user state to query, so the user is treated as
        // unlocked; a missing UserManager is treated the same way.
        if (!isNOrLater()) {
            return true;
        }

        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (userManager == null) {
            Logger.e(TAG, "user manager is null");
            return true;
        }
        boolean isUnlocked = userManager.isUserUnlocked();
        Logger.d(TAG, "isUserUnlocked:" + isUnlocked);
        return isUnlocked;
    }

    public static boolean needAdapterTheme() {
        // True when the tint system property is set or the release is newer than P; the property
        // defaults to false when it is absent.
        boolean need = SysProp.getSystemProperty(PropertyKey.getInterface().getTint(), false)
                || isAfterP();
        Logger.w(TAG, "needAdapterTheme need: " + need);
        return need;
    }
}
