/*
 * Classifies the device from system properties. It counts as Honor when brand and manufacturer
 * both equal honor, ignoring case, and as S when the reported SDK level is at least 31.
 */
package com.huawei.codevalueplatform.util;

public class ProductUtils {
    private static final String HONOR_TAG = "honor";

    /**
     * Read once when the class loads, so later property changes are not seen.
     */
    private static final String PRODUCT_BRAND =
            HwSdkAdapter.getProperty("ro.product.brand", "");

    private static final String PRODUCT_MANUFACTURER =
            HwSdkAdapter.getProperty("ro.product.manufacturer", "");

    private static final int API_LEVEL_ANDROID_S = 31;

    public static boolean isNewHonorProduct() {
        return HONOR_TAG.equalsIgnoreCase(PRODUCT_BRAND) && HONOR_TAG.equalsIgnoreCase(PRODUCT_MANUFACTURER);
    }

    public static boolean isNewHonorSProduct() {
        return isNewHonorProduct() && isSProduct();
    }

    public static boolean isSProduct() {
        return HwSdkAdapter.getPropertyInt("ro.build.version.sdk", 0) >= API_LEVEL_ANDROID_S;
    }
}
