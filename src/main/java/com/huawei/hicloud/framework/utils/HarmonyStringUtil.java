/*
 * Decides whether the new settings name should be shown by combining the installed settings app
 * version with system properties read through reflection. The properties class and both getter
 * methods are looked up once, in static fields, when the class loads. When any of them is missing,
 * the property readers return the caller's default, so the defaults chosen below decide the
 * outcome on such systems.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.property.PropertyKey;

import java.lang.reflect.Method;

/**
 * 鸿蒙字符串工具类
 *
 */
public class HarmonyStringUtil {
    private static final String TAG = "HarmonyStringUtil";

    private static final String SETTING = "com.android.settings";

    private static final int SETTING_VERSION_CODE = 11100300;

    @Nullable
    private static final Class<?> SYSTEM_PROPERTIESEX_CLASS = ReflectSdkClass.getInterface().getSystemPropertiesEx();

    @Nullable
    private static final Method STRING_PROPERTIES_METHOD = Reflect.getMethod(SYSTEM_PROPERTIESEX_CLASS,
            "get", String.class, String.class);

    @Nullable
    private static final Method BOOLEAN_PROPERTIES_METHOD = Reflect.getMethod(SYSTEM_PROPERTIESEX_CLASS,
            "getBoolean", String.class, boolean.class);
    /**
     * 是否显示鸿蒙字符串
     *
     * @param context 线程上下文
     * @return true 鸿蒙字符串，false 非鸿蒙字符串
     */
    public static boolean isShowSettingsNewName(Context context) {
        if (context == null) {
            return false;
        }
        if (ProductDataUtils.isCrossPackage(context)) {
            return false;
        }
        // The settings package version must be at least SETTING_VERSION_CODE before the system
        // checks are even consulted.
        int version = PackageUtils.getTargetApkVersionCode(context, SETTING);
        return version >= SETTING_VERSION_CODE && checkSystemVersion();
    }

    private static boolean checkSystemVersion() {
        // GMS rules out only overseas builds: a domestic build passes with or without GMS, while
        // an overseas build passes only without it. A brand-customized or segregated build always
        // fails.
        return !isBrandCust() && (!isOverSea() || !isGms()) && !isEmuiSegregate();
    }

    @Nullable
    private static String getSystemPropertyEx(String key, String def) {
        if (SYSTEM_PROPERTIESEX_CLASS == null || STRING_PROPERTIES_METHOD == null) {
            return def;
        }
        // def is handed to Reflect.invoke twice, once as its fallback argument and once as the
        // default given to the property getter.
        return Reflect.invoke(SYSTEM_PROPERTIESEX_CLASS, def,
                String.class, STRING_PROPERTIES_METHOD, key, def);
    }

    private static boolean getSystemPropertyEx(String key, boolean def) {
        if (SYSTEM_PROPERTIESEX_CLASS == null || BOOLEAN_PROPERTIES_METHOD == null) {
            return def;
        }
        Boolean result = Reflect.invoke(SYSTEM_PROPERTIESEX_CLASS, def, Boolean.class,
                BOOLEAN_PROPERTIES_METHOD, key, def);
        return SafeUnbox.unbox(result, def);
    }

    // 是否为品牌定制版本
    private static boolean isBrandCust() {
        return getSystemPropertyEx("hw_sc.product.useBrandCust", false);
    }

    // 是否不支持鸿蒙服务
    private static boolean isEmuiSegregate() {
        // The default is true, so when the property cannot be read the build counts as supporting
        // the service and not as segregated.
        return !getSystemPropertyEx("hw_sc.settings.support_hm_service", true);
    }

    private static boolean isGms() {
        // The empty default means a missing property reads as no GMS.
        String gmsVersion = getSystemPropertyEx("ro.com.google.gmsversion", "");
        return !TextUtils.isEmpty(gmsVersion);
    }

    private static boolean isOverSea() {
        // The default "0" is not "156", so an unreadable property makes the build count as
        // overseas, and such a build then fails only when a GMS version is present.
        String optb = getSystemPropertyEx(PropertyKey.getInterface().getOptb(), "0");
        return !"156".equals(optb); // optb值非156视为海外版
    }
}
