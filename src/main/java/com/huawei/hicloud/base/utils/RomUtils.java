package com.huawei.hicloud.base.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备厂商与系统 ROM 的判断.
 */
public final class RomUtils {
    private static final Pattern FIRST_NUMBER = Pattern.compile("(\\d{1,9})");

    private static final int MAGIC_6 = 6;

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
        return matcher.find() && Integer.parseInt(matcher.group(1)) >= MAGIC_6;
    }

    /**
     * 系统是否为鸿蒙：系统品牌为 harmony.
     *
     * @return 是鸿蒙系统时为 true
     */
    public static boolean isHarmonyOs() {
        return "harmony".equals(SysProp.getOsBrand());
    }
}
