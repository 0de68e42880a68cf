/*
 * Reads system properties and the Android SDK level. Each property getter passes a fallback: 0, an
 * empty string or false, and that value comes back when the property is missing. The derived
 * checks are built from these getters, such as isEmuiRom, which tests whether the API level is
 * above zero.
 */
package com.huawei.hicloud.base.utils;

import android.os.Build;

import com.huawei.hicloud.base.utils.property.PropertyKey;

/**
 * 系统版本与 EMUI 系统属性.
 */
public final class EmuiBuildVersion {
    private EmuiBuildVersion() {
    }

    /**
     * EMUI API 级别，非 EMUI 系统为 0.
     *
     * @return ro.build.hw_emui_api_level
     */
    public static int getEmuiSdkInt() {
        // The 0 fallback is what makes isEmuiRom false on a device without this property.
        return SysProp.getSystemProperty("ro.build.hw_emui_api_level", 0);
    }

    /**
     * 深色主题设置，未设置时为空串.
     *
     * @return persist.deep.theme_0
     */
    public static String getEmuiThemeDark() {
        return SysProp.getSystemProperty("persist.deep.theme_0", "");
    }

    /**
     * 系统是否支持状态栏着色.
     *
     * @return ro.config.hw_tint
     */
    public static boolean getHwTint() {
        // The boolean form of getSystemProperty is used, so the raw text is read as a boolean with
        // false as the fallback.
        return SysProp.getSystemProperty("ro.config.hw_tint", false);
    }

    /**
     * 设备类型，如 tablet、default.
     *
     * @return ro.build.characteristics
     */
    public static String getDeviceType() {
        return SysProp.getSystemProperty("ro.build.characteristics", "");
    }

    public static boolean isAndroidPOrLater() {
        // Android P is API 28; the SDK level is compared directly, so no property is read.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * 系统是否为 Android P 及以上.
     *
     * @return 同 isAndroidPOrLater
     */
    public static boolean isBuildAtLeastP() {
        return isAndroidPOrLater();
    }

    /**
     * 是否为 EMUI 系统：EMUI API 级别大于 0.
     *
     * @return 是 EMUI 系统时为 true
     */
    public static boolean isEmuiRom() {
        // Any positive level counts; the exact value is not checked.
        return getEmuiSdkInt() > 0;
    }

    /**
     * 鸿蒙 OS API 级别，非鸿蒙系统为 0.
     *
     * @return hw_sc.build.os.apiversion
     */
    public static int getHarmonyApiLevel() {
        return SysProp.getSystemProperty("hw_sc.build.os.apiversion", 0);
    }

    /**
     * 系统是否支持智能多窗：多窗优化开关.
     *
     * @return 多窗优化属性为 true 时为 true
     */
    public static boolean isSupportSmartMultiWindow() {
        // The property key is not fixed here: it comes from the PropertyKey interface, so this
        // check reads whatever key that interface supplies.
        return SysProp.getSystemProperty(PropertyKey.getInterface().getMultiWindowOptimization(), false);
    }

    /**
     * 伙伴扩展渠道号，设备未设置时为空串.
     *
     * @return ro.config.hw_ext_channel
     */
    public static String getPartnerExtChannel() {
        return SysProp.getSystemProperty("ro.config.hw_ext_channel", "");
    }

    /**
     * EMUI 版本名，非 EMUI 系统为空串.
     *
     * @return ro.build.version.emui
     */
    public static String getEmuiVersion() {
        return SysProp.getSystemProperty("ro.build.version.emui", "");
    }

    /**
     * 设备销售地区码，未设置时为空串 (guess: the region property).
     *
     * @return ro.product.locale.region
     */
    public static String getDevLoc() {
        return SysProp.getSystemProperty("ro.product.locale.region", "");
    }
}
