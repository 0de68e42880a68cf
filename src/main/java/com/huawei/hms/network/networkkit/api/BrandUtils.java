/*
 * Classifies the device from Build.MANUFACTURER and a boolean system property. isHonorOrHuawei ORs
 * the two manufacturer checks, and isHuawei also passes whenever the property is set, whatever the
 * manufacturer string says.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Build;

import com.huawei.android.os.SystemPropertiesEx;

public class BrandUtils {
    public static boolean isBrandCustomized() {
        boolean isBrandCust = SystemPropertyHelper.getBooleanProperty("hw_sc.product.useBrandCust", false);
        if (!isBrandCust) {
            try {
                // The second lookup runs only when the first read gave false; if it throws, the
                // whole method answers false.
                isBrandCust = SystemPropertiesEx.getBoolean("hw_sc.product.useBrandCust", false);
            } catch (Exception e) {
                return false;
            }
        }

        return isBrandCust;
    }
    public static boolean isHonor() {
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR");
    }
    public static boolean isHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") || isBrandCustomized();
    }
    public static boolean isHonorOrHuawei() {
        return isHonor() || isHuawei();
    }
}
