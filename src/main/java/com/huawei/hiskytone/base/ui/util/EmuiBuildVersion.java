/*
 * Answers OS version checks. Three of them compare the ro.build.hw_emui_api_level system property,
 * read once at class load, against 11, 18 and 21. A missing property reads as 0, which makes all
 * three false. The fourth compares the Android SDK level with P, and each check logs the value it
 * tests before returning.
 */
package com.huawei.hiskytone.base.ui.util;

import android.os.Build;
import android.os.SystemProperties;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Emui版本号
 */
public abstract class EmuiBuildVersion {
    /**
     * emui sdk版本号
     */
    public static final int emuiApiLevel = SystemProperties.getInt("ro.build.hw_emui_api_level", 0);

    /**
     * emui API_LEVEL 大于等于 11
     */
    public static boolean isEmuiLevel11Plus() {
        Logger.i("EmuiBuildVersion", "emui sdk：" + emuiApiLevel);
        return emuiApiLevel >= 11;
    }

    /**
     * 大于等于EMUI9.0
     */
    public static boolean isGreaterThanEmui9() {
        Logger.i("EmuiBuildVersion", "greaterThanEmui9 emui sdk：" + Build.VERSION.SDK_INT);
        // This check uses Build.VERSION.SDK_INT, not the EMUI property, so it holds on any device
        // at API 28 or above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * 大于等于EMUI 9.0.1
     */
    public static boolean isGreaterThanEmui901() {
        Logger.i("EmuiBuildVersion", "greaterThanEmui901 emui sdk：" + emuiApiLevel);
        return emuiApiLevel >= 18;
    }

    /**
     * 大于等于EMUI 10.0
     */
    public static boolean isGreaterThanEmui10() {
        Logger.i("EmuiBuildVersion", "greaterThanEmui10 emui sdk：" + emuiApiLevel);
        return emuiApiLevel >= 21;
    }

    public static class VersionCodes {

        private VersionCodes() {
        }
    }
}
