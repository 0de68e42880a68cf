/*
 * Identifies the device manufacturer, the ROM version and the preinstall partner. Some checks read
 * Build fields or system properties directly. The partner checks go through
 * HmsPackageDeviceConfig.getCurrentDevice, where null means no matching device. Every check
 * returns false, -1 or an empty string when its data is missing.
 */
package com.huawei.hicloud.base.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备厂商与系统 ROM 的判断.
 */
public final class RomUtils {
    /**
     * At most 9 digits are matched, so any match fits in an int and parseInt cannot overflow.
     */
    private static final Pattern FIRST_NUMBER = Pattern.compile("(\\d{1,9})");

    private static final int MAGIC_6 = 6;

    private static final int APP_BRAND_ID_ZHUOYI = 8;

    private RomUtils() {
    }

    /**
     * 设备厂商
     *
     * @return Build.MANUFACTURER
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isMiui() {
        // The compare ignores case and has the literal first, so it is null-safe.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 系统是否为 Magic 6 及以上：ro.build.version.magic 中的第一个数字不小于 6.
     *
     * @return 是 Magic 6 及以上时为 true；属性为空时为 false
     */
    public static boolean isBuildAtLeastMagic6() {
        String version = SysProp.getSystemProperty("ro.build.version.magic", "");
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        Matcher matcher = FIRST_NUMBER.matcher(version);
        // Example: "6.0.1" yields 6 and returns true, "5.1" yields 5 and returns false, and text
        // with no digit fails find and returns false.
        return matcher.find() && Integer.parseInt(matcher.group(1)) >= MAGIC_6;
    }

    /**
     * 系统是否为鸿蒙：系统品牌为 harmony.
     *
     * @return 是鸿蒙系统时为 true
     */
    public static boolean isHarmonyOs() {
        // Exact, case-sensitive match; the literal comes first, so a null brand returns false.
        return "harmony".equals(SysProp.getOsBrand());
    }

    /**
     * 是否为两方预置（HMS 包）设备：伙伴渠道号在 HmsPackageDeviceConfig 的列表中.
     *
     * @return 是时为 true
     */
    public static boolean isHmsPackage() {
        return HmsPackageDeviceConfig.isHmsPackage();
    }

    /**
     * 两方预置设备的应用品牌 ID.
     *
     * @return 品牌 ID；非两方预置设备为 -1
     */
    public static int getHmsPackageAppBrandId() {
        HmsPackageDeviceConfig device = HmsPackageDeviceConfig.getCurrentDevice();
        // A device with no match gives -1, which no real brand ID uses.
        return device == null ? -1 : device.getAppBrandId();
    }

    /**
     * 两方预置设备的渠道号.
     *
     * @return 渠道号；非两方预置设备为空串
     */
    public static String getHmsPackageChannelId() {
        HmsPackageDeviceConfig device = HmsPackageDeviceConfig.getCurrentDevice();
        return device == null ? "" : device.getChannelId();
    }

    /**
     * 两方预置设备是否使用其 UI 配置（状态栏着色等）.
     *
     * @return 是两方预置设备且其配置打开 UI 控制时为 true
     */
    public static boolean isUseUiConfig() {
        HmsPackageDeviceConfig device = HmsPackageDeviceConfig.getCurrentDevice();
        return device != null && device.isUiControl();
    }

    /**
     * 是否为卓易设备：两方预置设备中品牌 ID 为 8 的伙伴（渠道号 0800010000000000）.
     *
     * @return 是时为 true
     */
    public static boolean isZhuoYi() {
        // A device with no match gives -1 and so never equals APP_BRAND_ID_ZHUOYI.
        return getHmsPackageAppBrandId() == APP_BRAND_ID_ZHUOYI;
    }

    /**
     * 是否为品牌定制设备：系统属性 hw_sc.product.useBrandCust 为 true.
     *
     * @return 是时为 true
     */
    public static boolean isUserBrandCust() {
        return SysProp.getSystemProperty("hw_sc.product.useBrandCust", false);
    }
}
