/*
 * Switches a Context to device-protected storage on Android N and later, optionally moving a named
 * SharedPreferences file there first; older versions get the given context back unchanged.
 */
package com.huawei.skytone.framework.utils;

import android.annotation.TargetApi;
import android.content.Context;

import com.huawei.skytone.framework.ability.log.Logger;

public class DEUtils {

    @TargetApi(24)
    public static Context migrateSharedPrefs(Context context, String prefsName) {
        if (SysUtils.isAtLeastNougat()) {
            Context deContext = context.createDeviceProtectedStorageContext();
            // The device-protected context is returned whether or not the move succeeds; a failure
            // only adds an error log.
            if (!deContext.moveSharedPreferencesFrom(context, prefsName)) {
                Logger.error("ContentValues", "failed to migrate shared pref:" + prefsName);
            }
            Logger.info("ContentValues", "in N, migrate ok");

            context = deContext;
        }

        return context;

    }

    @TargetApi(24)
    public static Context getDeviceProtectedContext(Context context) {

        if (SysUtils.isAtLeastNougat()) {
            context = context.createDeviceProtectedStorageContext();
            Logger.info("ContentValues", "in N, DE context ok");
        }

        return context;
    }

}
