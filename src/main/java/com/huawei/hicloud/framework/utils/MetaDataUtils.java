/*
 * Reads values from the app's own manifest meta-data. The String and int overloads both query the
 * Object overload with a null default, so they can tell a missing value apart, then convert it or
 * fall back to their own default. The Object overload returns its default on a null context, an
 * empty key, a missing package manager, an absent meta-data bundle or an unresolvable package
 * name.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 获取元数据的工具
 *
 */
public class MetaDataUtils {
    private static final String TAG = "MetaDataUtils";

    /**
     * 获取AndroidManifest.xml中metaData的键对应的值
     *
     * @param context 上下文
     * @param key 元数据的键
     * @param defaultValue 默认的值
     * @return 值
     */
    public static String getMetaDataValue(Context context, String key, String defaultValue) {
        Object value = getMetaDataValue(context, key, (Object) null);
        // Any non-null value is turned into text, so an integer 5 in the meta-data yields "5".
        return value != null ? value.toString() : defaultValue;
    }

    /**
     * 获取AndroidManifest.xml中metaData的键对应的值
     *
     * @param context 上下文
     * @param key 元数据的键
     * @param defaultValue 默认的值
     * @return 值
     */
    public static int getMetaDataValue(Context context, String key, int defaultValue) {
        Object value = getMetaDataValue(context, key, (Object) null);
        // Only an Integer is accepted; a value stored as a string, even "5", yields defaultValue.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return defaultValue;
    }

    /**
     * 获取AndroidManifest.xml中meta-data的键对应的值
     *
     * @param context 上下文
     * @param key 键
     * @param defaultValue 默认的值
     * @return 元数据对应的value, 未获取到则返回默认值
     */
    @Nullable
    public static Object getMetaDataValue(Context context, String key, @Nullable Object defaultValue) {
        if (context == null || StringUtils.isEmpty(key)) {
            Logger.e(TAG, "context or key is invalid!");
            return defaultValue;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.e(TAG, "packageManager is null.");
            return defaultValue;
        }
        try {
            // GET_META_DATA is needed for the metaData bundle to be filled in; without it metaData
            // would be null.
            ApplicationInfo info =
                packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return defaultValue;
            }
            return info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only logged; control falls through to return defaultValue.
            Logger.e(TAG, "get app id failed. e: " + e.getMessage());
        }
        return defaultValue;
    }
}
