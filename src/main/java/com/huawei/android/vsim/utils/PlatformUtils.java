/*
 * Answers platform questions from the vSim capability value supplied by ApInterface. One check
 * also reads the ro.radio.vsim_dsds_version system property. Each method reads the capability
 * again on every call and caches nothing.
 */
package com.huawei.android.vsim.utils;

import android.os.SystemProperties;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 平台工具类
 *
 */
public class PlatformUtils {

    /**
     * 哪些平台支持TEE新特
     * @return result
     */
    public static boolean isSupportTeeNewFeature() {
        int capability = ApInterface.getInstance().getVSimCapability();
        Logger.buildHeader("PlatformUtils",
                "isSupportTeeNewFeature capability:" + capability);
        // Capability 4 or higher always qualifies, and capability 2 qualifies only with DSDS
        // version "1". For example, capability 2 with the property "2" gives false, as does
        // capability 3.
        if (capability >= 4) {
            return true;
        } else if (capability == 2 && isDsdsVersionOne()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * DSDS版本号是否为1
     * @return result
     */
    public static boolean isDsdsVersionOne() {
        // The empty default means an unset property counts as not version one.
        String dsdsVersionOne = SystemProperties.get("ro.radio.vsim_dsds_version", "");
        Logger.info("PlatformUtils", "dsdsVersionOne:::" + dsdsVersionOne);
        if ("1".equals(dsdsVersionOne)) {
            return true;
        }
        return false;
    }

    /**
     * virtual或real三卡
     * @return isVirtualOrRealTriple
     */
    public static boolean isVirtualOrRealTripleCard() {
        int capability = ApInterface.getInstance().getVSimCapability();

        // Only 3 and 4 count here, while isDoublePlatform takes 2 and 5, so no capability value
        // satisfies both checks.
        if (capability == 3 || capability == 4) {
            Logger.info("PlatformUtils", "virtual or real triple card");
            return true;
        }

        return false;
    }

    /**
     * 是否double平台
     * @return isDoublePlatform
     */
    public static boolean isDoublePlatform() {
        int capability = ApInterface.getInstance().getVSimCapability();
        if (capability == 2 || capability == 5) {
            Logger.info("PlatformUtils", "double platform");
            return true;
        }
        return false;
    }
}
