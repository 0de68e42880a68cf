/*
 * Reports whether the device should be treated as rooted. CTA vendor builds, an offline context
 * and enabled debug logging all return false. Only an online, non-debug, non-CTA context hands off
 * to FileUtils2 for the actual check.
 */
package com.huawei.hiskytone.utils;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.hms.network.networkkit.api.SystemPropertyHelper;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * root检测类
 */
public final class RootUtil {
    private static final String TAG = "RootUtil";
    // 兼容的两款vendors
    private static final List<String> CTA_VENDORS = new ArrayList<>(Arrays.asList("cmcccta", "allcta"));

    /**
     * 是否是root设备
     *
     * @return true是root设备
     */
    public static boolean isRooted() {
        if (isCtaVendor()) {
            return false;
        }
        // 默认设备未ROOT
        if (VSimContext.getInstance().isOnline()) {
            if (Logger.isDebugEnabled()) {
                return false;
            }
            return FileUtils2.isRootDevice(true);
        }

        return false;
    }

    /**
     * 是否是CTA版本，匹配结果为true时，允许ROOT设备使用。
     *
     * @return boolean
     */
    private static boolean isCtaVendor() {
        String result = SystemPropertyHelper.getProperty("ro.hw.vendor");
        Logger.debug(TAG, "result: " + result);
        if (CTA_VENDORS.contains(result)) {
            Logger.info(TAG, "isCtaVendor");
            return true;
        }
        return false;
    }
}
