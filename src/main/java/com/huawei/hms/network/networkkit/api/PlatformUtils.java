/*
 * Reads chip and radio traits from system properties and from the ApInterface capability value,
 * reading it anew on each call without caching. In the code, capability 2 and 5 count as a double
 * platform, and 3 and 4 count as a triple card. Capability 4 or above supports the TEE feature,
 * and so does 2 when the DSDS property is 1.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 平台工具类
 */
public class PlatformUtils {
    private static final String TAG = "PlatformUtils";
    private static final String DSDS_ONE_VALUE = "1";

    /**
     * 获取芯片平台名称
     *
     * @return 芯片平台名称
     */
    public static String getBoardPlatform() {
        // The empty string is the fallback passed to the property lookup.
        return SystemPropertyHelper.getProperty("ro.board.platform", "");
    }

    /**
     * 是否为 dsds 版本 1
     *
     * @return true 是
     */
    public static boolean isDsdsVersionOne() {
        String dsdsVersionOne = SystemPropertyHelper.getProperty("ro.radio.vsim_dsds_version", "");
        Logger2.info(TAG, "dsdsVersionOne:::" + dsdsVersionOne);
        // Only the exact string 1 counts; an empty or any other value gives false.
        if (DSDS_ONE_VALUE.equals(dsdsVersionOne)) {
            return true;
        }
        return false;
    }

    /**
     * 是否为双卡平台
     *
     * @return true:双卡平台 false：非双卡平台
     */
    public static boolean isDoublePlatform() {
        int capability = ApInterface.getInstance().getCapability();
        if (capability == 2
                || capability == 5) {
            Logger2.info(TAG, "double platform");
            return true;
        }
        return false;
    }

    /**
     * 是否支持TEE新特性
     *
     * @return true 支持
     */
    public static boolean isSupportTeeNewFeature() {
        int capability = ApInterface.getInstance().getCapability();
        Logger2.debug(TAG, "isSupportTeeNewFeature capability:" + capability);
        // Example: capability 5 gives true here and in isDoublePlatform. Capability 2 needs the
        // DSDS check, and 3 always gives false.
        if (capability >= 4) {
            return true;
        } else if (capability == 2 && isDsdsVersionOne()) {
            return true;
        }
        return false;
    }

    /**
     * 三卡平台
     *
     * @return true: 三卡平台，false：非三卡平台
     */
    public static boolean isTripleCard() {
        int capability = ApInterface.getInstance().getCapability();
        if (capability == 3
                || capability == 4) {
            Logger2.info(TAG, "virtual or real triple card");
            return true;
        }
        return false;
    }
}
