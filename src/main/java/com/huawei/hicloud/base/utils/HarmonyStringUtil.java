/*
 * Computes isShowSettingsNewName from the installed Settings app's version code and several system
 * properties read by reflection on SystemPropertiesEx. The class and both getter methods are
 * looked up once, when the class loads. If the class or the getter a read needs is null, that read
 * returns its default without reflection, and the decision then rests on defaults alone.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

public class HarmonyStringUtil {
    private static final String TAG = "HarmonyStringUtil";
    private static final int SETTING_VERSION_CODE = 11100300;

    private static final String SETTING = "com.android.settings";

    private static final Class<?> SYSTEM_PROPERTIESEX_CLASS = Reflect.getClass(
        "com.huawei.android.os.SystemPropertiesEx");

    private static final Method STRING_PROPERTIES_METHOD = Reflect.getMethod(SYSTEM_PROPERTIESEX_CLASS, "get",
        String.class,
        String.class);

    private static final Method BOOLEAN_PROPERTIES_METHOD = Reflect.getMethod(SYSTEM_PROPERTIESEX_CLASS, "getBoolean",
        String.class,
        boolean.class);

    private static boolean isBrandCust() {
        return getSystemPropertyEx("hw_sc.product.useBrandCust", false);
    }

    private static boolean isGms() {
        return !TextUtils.isEmpty(getSystemPropertyEx("ro.com.google.gmsversion", ""));
    }

    private static boolean isOverSea() {
        return !"156".equals(getSystemPropertyEx("ro.config.hw_optb", "0"));
    }

    /**
     * The property defaults to true, so a missing value counts as not segregated.
     */
    private static boolean isEmuiSegregate() {
        return !getSystemPropertyEx("hw_sc.settings.support_hm_service", true);
    }

    /**
     * True only when brand customization is off, the device is either not overseas or has no GMS
     * version property, and HM service support has not been turned off.
     */
    private static boolean checkSystemVersion() {
        return !isBrandCust() && (!isOverSea() || !isGms()) && !isEmuiSegregate();
    }

    /**
     * A null context or a cross-package product gives false before any version lookup; otherwise
     * Settings must be at least SETTING_VERSION_CODE and the property checks must pass.
     */
    public static boolean isShowSettingsNewName(Context context) {
        if (context == null) {
            return false;
        }
        if (ProductDataUtils.isCrossPackage(context)) {
            return false;
        }
        return PackageUtils.getTargetApkVersionCode(context, SETTING) >= SETTING_VERSION_CODE && checkSystemVersion();
    }

    /**
     * 包装 Reflect.invoke。
     * static String get(String key, String defaultValue)
     */
    private static String getSystemPropertyEx(String key, String defaultValue) {
        if (SYSTEM_PROPERTIESEX_CLASS == null || STRING_PROPERTIES_METHOD == null) {
            return defaultValue;
        }
        // defaultValue is passed twice: once as the second argument to Reflect.invoke and once as
        // the default handed to the property getter.
        return Reflect.invoke(
            SYSTEM_PROPERTIESEX_CLASS,
            defaultValue,
            String.class,
            STRING_PROPERTIES_METHOD,
            key,
            defaultValue);
    }

    /**
     * 包装 Reflect.invoke。
     * static boolean getBoolean(String key, boolean defaultValue)
     */
    private static boolean getSystemPropertyEx(String key, boolean defaultValue) {
        if (SYSTEM_PROPERTIESEX_CLASS == null || BOOLEAN_PROPERTIES_METHOD == null) {
            return defaultValue;
        }
        // The boxed result is unboxed through SafeUnbox with the same defaultValue.
        return SafeUnbox.unbox(
            Reflect.invoke(
                SYSTEM_PROPERTIESEX_CLASS,
                defaultValue,
                Boolean.class,
                BOOLEAN_PROPERTIES_METHOD,
                key,
                defaultValue),
            defaultValue);
    }
}
