/*
 * Returns a Context backed by device-protected storage on API 24 and later, so shared preferences
 * can be opened before the user unlocks the device; on older releases the passed context comes
 * back unchanged. The migrate variant also moves one named preference file from the old storage
 * into that area.
 */
package com.huawei.hicloud.easy.permission;

import android.content.Context;
import android.os.Build;

import com.huawei.skytone.framework.ability.log.Logger;

class DEUtils {
    public static Context getContextForDE(Context context) {
        // in N, we should always access SP in device protected storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = context.createDeviceProtectedStorageContext();
            Logger.info("ContentValues", "in N, DE context ok");
        }
        return context;
    }

    public static Context migrateSharedPrefDataToDE(Context preContext, String prefName) {
        Context deContext = preContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            deContext = preContext.createDeviceProtectedStorageContext();

            // move data from previous storage
            if (!deContext.moveSharedPreferencesFrom(preContext, prefName)) {
                Logger.error("ContentValues", "failed to migrate shared pref:" + prefName);
            }
            Logger.info("ContentValues", "in N, migrate ok");
        }
        return deContext;
    }
}
