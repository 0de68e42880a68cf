/*
 * Identifies a HONOR-branded device from android.os.Build fields, and hands out the fixed flag
 * strings "0" and "1" for callers that keep flags as text.
 */
package com.huawei.skytone.framework.utils;

import android.os.Build;

public final class BrandUtils {
    /**
     * 标识值 0
     */
    private static final String VALUE_ZERO = "0";

    /**
     * 标识值 1
     */
    private static final String VALUE_ONE = "1";

    interface BrandNames {
        /**
         * BRAND_HUAWEI Build.BRAND取值
         */
        String BRAND_HUAWEI = "HUAWEI";
        /**
         * BRAND_HONOR Build.BRAND取值
         */
        String BRAND_HONOR = "HONOR";
    }

    /**
     * 获取是否为荣耀手机
     * @return boolean
     */
    public static boolean isHonorDevice() {
        // Both BRAND and MANUFACTURER must equal "HONOR" exactly, with case counted; a match on
        // only one of them gives false.
        return BrandNames.BRAND_HONOR.equals(Build.BRAND) && BrandNames.BRAND_HONOR.equals(Build.MANUFACTURER);
    }

    /**
     * 获取标识值 0
     *
     * @return "0"
     */
    public static String getZeroValue() {
        return VALUE_ZERO;
    }

    /**
     * 获取标识值 1
     *
     * @return "1"
     */
    public static String getOneValue() {
        return VALUE_ONE;
    }
}
