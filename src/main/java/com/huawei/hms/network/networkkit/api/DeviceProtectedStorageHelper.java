package com.huawei.hms.network.networkkit.api;

import android.annotation.TargetApi;
import android.content.Context;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 用于访问基于设备的存储的类
 *
 *
 */
public class DeviceProtectedStorageHelper {
    /**
     * Create context using device protected storage on Android N and above,
     * otherwise return the given context.
     * @param context context.
     * @return Context created.
     */
    @TargetApi(24)
    public static Context createDeviceProtectedContext(Context context) {
        if (SysUtils.isAtLeastNougat()){
            context = context.createDeviceProtectedStorageContext();
            Logger2.info("ContentValues", "in N, DE context ok");
        }
        return context;
    }

    /**
     * copy sharedPreference from Credential Encrypted Storage.
     * @param context context.
     * @param prefName Name of the preferences file.
     * @return Context created.
     */
    @TargetApi(24)
    public static Context migrateSharedPreferences(Context context, String prefName) {
        if (SysUtils.isAtLeastNougat()){
            Context deContext = context.createDeviceProtectedStorageContext();
            if (!deContext.moveSharedPreferencesFrom(context, prefName)){
                Logger2.error("ContentValues", "failed to migrate shared pref:" + prefName);
            }
            context = deContext;
            Logger2.info("ContentValues", "in N, migrate ok");
        }
        return context;
    }
}
