/*
 * Reads the EMUI API level once from a system property when the class loads and compares it with
 * fixed thresholds. A missing property gives 0, so every EMUI check is then false;
 * isAndroidPOrLater uses the Android SDK level instead.
 */
package com.huawei.skytone.framework.utils;

import android.os.Build;
import android.os.SystemProperties;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * emui 版本判断
 */
public class EmuiBuildVersion {
    public static final int emuiApiLevel = SystemProperties.getInt("ro.build.hw_emui_api_level", 0);

    public static boolean isAndroidPOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isEmui5OrLater() {
        Logger.info("EmuiBuildVersion", "emui sdk：" + emuiApiLevel);
        return emuiApiLevel >= 11;
    }

    public static boolean isEmui901OrLater() {
        Logger.info("EmuiBuildVersion", "greaterThanEmui901 emui sdk：" + emuiApiLevel);
        return emuiApiLevel >= 18;
    }

    public static boolean isEmuiApi21OrLater() {
        return emuiApiLevel >= 21;
    }

    /**
     * Uses the same threshold as isEmuiApi21OrLater; this one also logs the level.
     */
    public static boolean isEmui10OrLater() {
        Logger.info("EmuiBuildVersion", "greaterThanEmui10 emui sdk：" + emuiApiLevel);
        return emuiApiLevel >= 21;
    }

    /**
     * From EMUI 10 notifications use the standard system style instead of a custom layout.
     */
    public static boolean isNewEmuiVersion() {
        return isEmui10OrLater();
    }

    /**
     * Strictly greater: level 23 gives false, and 24 gives true.
     */
    public static boolean isEmuiApiAbove23() {
        return emuiApiLevel > 23;
    }

    public static class VersionCodes {
    }
}
