package com.huawei.skytone.framework.utils;

import android.os.Build;

import com.huawei.hms.network.networkkit.api.SystemPropertyHelper;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.Method;

/**
 * Version values are read once at class load and cached in the static fields below. Names ending
 * in a number compare EMUI_API_LEVEL against ApiLevel constants, not Android SDK levels, except
 * isAndroidPOrLater.
 */
public class EmuiBuildVersion2 {
    private static final String TAG = "EmuiBuildVersion";

    /**
     * EMUI API Level
     * <p>
     * EMUI11 = API_11.
     */
    public static final int EMUI_API_LEVEL = SystemPropertyHelper.getIntProperty("ro.build.hw_emui_api_level", 0);

    /**
     * OS Api Version
     */
    public static final int OS_API_VERSION = SystemPropertyHelper.getIntProperty("hw_sc.build.os.apiversion", 0);

    /**
     * EmuiVersion
     */
    public static final String EMUI_VERSION = SystemPropertyHelper.getProperty("ro.build.version.emui", "");

    /**
     * Initialized by reflection at class load; "" when BuildEx is missing or the call fails.
     */
    public static final String OS_BRAND = getOsBrand();

    /**
     * 获取osBrand
     *
     * @return value to String
     */
    public static String getOsBrand() {
        try {
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            Method method = cls.getMethod("getOsBrand");
            // The method is treated as static; cls is passed only as the ignored receiver.
            return (String) method.invoke(cls);
        } catch (Exception e) {
            Logger2.error(TAG, "[getOsBrand] occured exception");
        }

        return "";
    }

    /**
     * 是否大于 EMUI10.0
     *
     * @return 大于等于 EMUI10.0 为 true，否则为 false
     */
    public static boolean isEmui10OrLater() {
        int emuiSdk = EMUI_API_LEVEL;
        Logger2.info(TAG, "greaterThanEmui10 emui sdk：" + emuiSdk);
        return emuiSdk >= ApiLevel.API_21;
    }

    /**
     * 是否大于等于 EMUI11
     *
     * @return 大于等于 EMUI11 为 true，否则为 false
     */
    public static boolean isEmui11OrLater() {
        int emuiSdk = EMUI_API_LEVEL;
        Logger2.info(TAG, "emui sdk：" + emuiSdk);
        return emuiSdk >= ApiLevel.API_11;
    }

    /**
     * 是否大于等于安卓9.0
     *
     * @return 大于等于安卓9.0 为 true，否则为 false
     */
    public static boolean isAndroidPOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;
    }

    /**
     * 是否大于 EMUI9.0.1(不包含)
     *
     * @return 大于 EMUI9.0.1 为 true，否则为 false
     */
    public static boolean isEmui901OrLater() {
        int emuiSdk = EMUI_API_LEVEL;
        Logger2.info(TAG, "greaterThanEmui901 emui sdk：" + emuiSdk);
        return emuiSdk >= ApiLevel.API_18;
    }

    /**
     * API level 是否大于等于 ApiLevel.API_23
     *
     * @return API level 是否大于等于 ApiLevel.API_23
     */
    public static boolean isApiAtLeast23() {
        return EMUI_API_LEVEL >= ApiLevel.API_23;
    }

    /**
     * API level 是否大于等于 ApiLevel.API_21
     *
     * @return API level 是否大于等于 ApiLevel.API_21
     */
    public static boolean isApiAtLeast21() {
        return EMUI_API_LEVEL >= ApiLevel.API_21;
    }

    /**
     * API level 是否大于等于 ApiLevel.API_19
     *
     * @return API level 是否大于等于 ApiLevel.API_19
     */
    public static boolean isApiAtLeast19() {
        return EMUI_API_LEVEL >= ApiLevel.API_19;
    }

    /**
     * API level 是否大于 ApiLevel.API_23
     *
     * @return API level 是否大于 ApiLevel.API_23
     */
    public static boolean isApiAbove23() {
        return EMUI_API_LEVEL > ApiLevel.API_23;
    }

    /**
     * API level 是否大于等于 ApiLevel.API_25
     *
     * @return API level 是否大于等于 ApiLevel.API_25
     */
    public static boolean isApiAtLeast25() {
        return EMUI_API_LEVEL >= ApiLevel.API_25;
    }

    /**
     * API level 是否大于等于 ApiLevel.API_26
     *
     * @return API level 是否大于等于 ApiLevel.API_26
     */
    public static boolean isApiAtLeast26() {
        return EMUI_API_LEVEL >= ApiLevel.API_26;
    }

    /**
     * API level 是否大于等于 ApiLevel.API_27
     *
     * @return API level 是否大于等于 ApiLevel.API_27
     */
    public static boolean isApiAtLeast27() {
        return EMUI_API_LEVEL >= ApiLevel.API_27;
    }

    /**
     * 判定当前手机的EMUI版本是否为9.x
     *
     * @return 当前的EMUI版本为9.x(只包括9.0和9.1)返回true，否则返回false
     */
    public static boolean isEmui9x() {
        int emuiSdk = EMUI_API_LEVEL;
        // Levels 9 and 10 count; 11 and above do not.
        return emuiSdk >= ApiLevel.API_9 && emuiSdk < ApiLevel.API_11;
    }

    /**
     * 是否为鸿蒙操作系统
     *
     * @return true表示为鸿蒙操作系统,false表示不为鸿蒙操作系统
     */
    public static boolean isHarmonyOs() {
        try {
            // Calls getOsBrand again instead of using OS_BRAND. Case-sensitive: only "harmony"
            // matches.
            return "harmony".equals(getOsBrand());
        } catch (Exception e) {
            Logger2.error(TAG, "[isHarmonyOS] occured exception");
            return false;
        }
    }

    /**
     * OS API 版本不低于 ApiCompat.MIN_OS_API 且 EMUI API 级别不低于 ApiLevel.API_31
     *
     * @return 满足条件为true，否则为false
     */
    public static boolean isEmuiApi31() {
        int osApiVersion = OS_API_VERSION;
        int emuiApiVersion = EmuiBuildVersion2.EMUI_API_LEVEL;
        // Both conditions must hold: OS API level at least 8 and EMUI level at least 31.
        return osApiVersion >= ApiCompat.MIN_OS_API && emuiApiVersion >= ApiLevel.API_31;
    }

    /**
     * Emui Api Level
     */
    public static class ApiLevel {
        public static final int API_0 = 0;

        public static final int API_1 = 1;

        public static final int API_2 = 2;

        public static final int API_3 = 3;

        public static final int API_4 = 4;

        public static final int API_5 = 5;

        public static final int API_6 = 6;

        public static final int API_7 = 7;

        public static final int API_8 = 8;

        public static final int API_8_ALT = API_8;

        public static final int API_9 = 9;

        public static final int API_10 = 10;

        /**
         * EMUI11
         */
        public static final int API_11 = 11;

        public static final int API_10000 = 10000;

        /**
         * Private, so only isEmui901OrLater uses it.
         */
        private static final int API_18 = 18;

        public static final int API_28 = 28;

        public static final int API_21 = 21;

        public static final int API_19 = 19;

        public static final int API_23 = 23;

        public static final int API_25 = 25;

        public static final int API_26 = 26;

        public static final int API_27 = 27;

        public static final int API_31 = 31;
    }

    public static class ApiCompat {
        /**
         * isEmuiApi31 要求的最低 OS API 版本
         */
        static final int MIN_OS_API = ApiLevel.API_8;
    }
}
