/*
 * Builds display strings for product names, cycle names, coupon thresholds and traffic sizes, and
 * works out how many times a discounted product may be bought. The name builders either add a day
 * count, worked out in seconds and rounded up to whole days, or a traffic size from formatTraffic.
 * formatTraffic rounds bytes up to whole megabytes, picks TB, GB or MB, and prints at most one
 * decimal through formatDecimal. Localized suffixes come from plural resources via ResUtils, and
 * all methods are static with no shared state.
 */
package com.huawei.hiskytone.utils;

import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.text.DecimalFormat;

public class AssembleProduct {

    /**
     * A zero size or count gives an empty string. Time-valid type 1 gives a count phrase, and any
     * other type gives a traffic size. For example, 500 × 3 × 1024 = 1,536,000 bytes, which rounds
     * up to "2 MB".
     */
    public static String assembleCustomProductName(int productTimeValidType
            , int productByteSize, int productCountSize) {
        if (productByteSize == 0 || productCountSize == 0) {
            Logger.w("AssembleProduct", "order necessary key is invalid");
            return "";
        }
        if (productTimeValidType == 1) {
            return ResUtils.getQuantityString(R.plurals.custom_product_name_count_postfix,
                    productCountSize, productCountSize);
        } else {
            // The cast applies before the multiplications, so the whole product is computed in 64
            // bits.
            return formatTraffic((long) productByteSize * productCountSize * 1024L);
        }
    }

    /**
     * Order type 0 keeps a non-empty original name. Otherwise type 1 with a positive day count
     * replaces the name with the plural day phrase, and every other case returns originName as
     * given, even if it is null or empty.
     */
    public static String assembleCycleName(String originName, int orderType,
                                    int productTimeValidType, int productCycleNum,
                                    int timeUnit, int productTimeSize
    ) {
        if (orderType == 0 && !StringUtils.isEmpty(originName)) {
            return originName;
        }

        if (productTimeValidType == 1) {
            int days = calculateCycleDays(productCycleNum, timeUnit, productTimeSize);
            if (days > 0) {
                originName = ResUtils
                        .getQuantityString(R.plurals.product_cycle_count_postfix, days, String.valueOf(days));
            }
        }
        return originName;
    }

    /**
     * 按天向上取整计算周期天数
     */
    private static int calculateCycleDays(int productCycleNum, int timeUnit, int productTimeSize) {
        // The product is read as seconds, divided by 86,400 and rounded up, and a cycle count of
        // zero or less counts as 1. For example, cycle 0, timeUnit 3600 and timeSize 30 give
        // 108,000 / 86,400 = 1.25, which becomes 2 days.
        return (int) Math.ceil(
                (productCycleNum > 0 ? productCycleNum : 1) * timeUnit * productTimeSize
                        / (24 * 60 * 60.0));
    }

    /**
     * Unlike assembleCycleName, this method adds a suffix to the original name rather than
     * replacing it, and only for order type 1.
     */
    public static String assembleProductName(String originalProductName, int orderType,
                                      int productTimeValidType, int productCycleNum,
                                      int timeUnit, int productByteSize, int productTimeSize) {
        if (TextUtils.isEmpty(originalProductName)) {
            Logger.w("AssembleProduct", "original name is null");
            return originalProductName;
        }
        // This check runs before the type branches, so a zero timeUnit also blocks the traffic
        // suffix.
        if (timeUnit == 0 || productByteSize == 0 || productTimeSize == 0) {
            Logger.w("AssembleProduct", "order necessary key is invalid");
            return originalProductName;
        }

        if (orderType != 1) {
            // 非时长产品不拼接
            return originalProductName;
        }

        if (productTimeValidType == 1) {
            // The rounding is the same as in calculateCycleDays. For example, cycle 2, timeUnit
            // 86400 and timeSize 1 give 2 days.
            int days = (int) Math.ceil((productCycleNum > 0 ? productCycleNum : 1) * timeUnit
                    * productTimeSize
                    / (24 * 60 * 60.0));
            if (days <= 0) {
                return originalProductName;
            }
            return originalProductName + ResUtils
                    .getQuantityString(R.plurals.product_name_count_postfix, days, String.valueOf(days));
        } else if (productTimeValidType == 2) {
            // The suffix is the size of productByteSize × productTimeSize × 1024 bytes, after a
            // space.
            return originalProductName + " "
                    + formatTraffic((long) productByteSize * productTimeSize * 1024L);
        } else {
            return originalProductName;
        }
    }

    /**
     * 计算折扣信息中的使用限制
     *
     * @param product 本地商品
     * @return 数量限制
     */
    public static int getLimit(Product product) {
        // CheckStyle:MagicNumber OFF
        Logger.i("AssembleProduct", "getLimit start");
        // A null product gives -1, the value the server-product overload documents as no limit.
        if (product == null) {
            Logger.i("AssembleProduct", "getLimit product is null");
            return -1;
        }
        int productLimit = product.getLimit();
        ProductDiscount productDiscount = product.getDiscount();
        // A limit of -1 is returned before Math.min, where it would always be the smaller value.
        if (productLimit == -1 || productDiscount == null) {
            Logger.w("AssembleProduct", "productDiscount is null");
            return productLimit;
        }
        int discountTimes = productDiscount.getDiscountTimes();
        // A discount count of -1 is skipped in the same way, so it cannot undercut a real limit.
        if (discountTimes == -1) {
            Logger.w("AssembleProduct", "discountTimes is -1");
            return productLimit;
        }
        Logger.i("AssembleProduct",
                "getLimit limit: " + productLimit + " discountTimes: " + discountTimes);
        // When both are set, the smaller one applies. For example, a limit of 5 with 2 discount
        // uses gives 2.
        return Math.min(discountTimes, productLimit);
        // CheckStyle:MagicNumber ON
    }

    /**
     * 计算折扣信息中的使用限制（服务端套餐）
     *
     * @param product 服务端套餐
     * @return 数量限制，-1为不限
     */
    public static int getLimit(Product2 product) {
        if (product == null) {
            Logger.i("AssembleProduct", "getLimit product is null");
            return -1;
        }
        int productLimit = product.getLimit();
        com.huawei.hiskytone.model.http.skytone.response.ProductDiscount productDiscount = product.getDiscount();
        if (productLimit == -1 || productDiscount == null) {
            return productLimit;
        }
        int discountTimes = productDiscount.getDiscountTimes();
        if (discountTimes == -1) {
            return productLimit;
        }
        return Math.min(discountTimes, productLimit);
    }

    /**
     * 获取最终优惠券使用门槛
     *
     * @param product       需要优惠券的产品信息
     * @param trafficPerDay 生效时间
     * @return 最终使用门槛
     */
    public static String assembleThreshold(Product2 product, int trafficPerDay) {
        if (product == null) {
            Logger.e("AssembleProduct", "assembleThreshold failed, product is null");
            return "";
        }
        String thresholdText = product.getThresholdText();
        Logger.i("AssembleProduct", "assembleThreshold : " + thresholdText);
        // 流量时显示门槛
        if (product.getType() == 2) {
            // Traffic products (type 2) use the server text only when they are not customizable
            // and the text is non-empty. Otherwise the size is threshold × trafficPerDay × 1024
            // bytes, so 100 × 10 × 1024 = 1,024,000 bytes, shown as "1 MB".
            if (product.getCustomizable() == 0
                    && !StringUtils.isEmpty(thresholdText)) {
                return thresholdText;
            }
            return formatTraffic((long) product.getThreshold() * trafficPerDay * 1024L);
        }
        // 时长时，显示无限制
        String trafficDesc = product.getTrafficDesc();
        Logger.d("AssembleProduct", "product_type_time, trafficDesc : " + trafficDesc);
        // Any other type shows its traffic description, or the no-limit string resource when that
        // description is empty.
        if (StringUtils.isEmpty(trafficDesc)) {
            Logger.i("AssembleProduct", "thresholdText is Empty ");
            // 使用门槛为无限制
            trafficDesc = ResUtils.getString(R.string.coupon_threshold_no_limit_update);
        }
        return trafficDesc;
    }

    /**
     * 格式化流量大小
     *
     * @param trafficSize 流量大小
     * @return 格式化后的流量字符串
     */
    public static String formatTraffic(long trafficSize) {
        // Zero or negative sizes return a fixed "0 MB" and skip the unit loop.
        if (trafficSize <= 0L) {
            Logger.i("AssembleProduct", "b is low or equal zero.");
            return "0 MB";
        }
        double trafficSizeKb = trafficSize;
        // The byte count is rounded up to a whole multiple of 1,048,576, so any positive input
        // reaches at least the MB entry and result is never left null.
        trafficSizeKb = Math.ceil(trafficSizeKb / (double) 1048576) * (double) 1048576;
        long kb = 1024;
        long trafficSizeTB = kb * kb * kb * kb;
        long trafficSizeGB = kb * kb * kb;
        long trafficSizeMB = kb * kb;
        String[] trafficSizeUnit = new String[] {"TB", "GB", "MB"};
        // The units run from largest to smallest and pair by index with trafficSizeUnit, and the
        // first unit the size reaches wins.
        long[] trafficUnitArray = new long[] {trafficSizeTB, trafficSizeGB, trafficSizeMB};
        String result = null;
        for (int trafficIndex = 0; trafficIndex < trafficUnitArray.length; trafficIndex++) {
            if (trafficSizeKb >= trafficUnitArray[trafficIndex]) {
                trafficSizeKb = trafficSizeKb / trafficUnitArray[trafficIndex];
                // For example, 1,610,612,736 bytes is exactly 1,536 MB, reaches the GB entry,
                // divides to 1.5 and prints as "1.5 GB".
                result = formatDecimal(trafficSizeKb) + " " + trafficSizeUnit[trafficIndex];
                break;
            }
        }
        Logger.d("AssembleProduct", "formatTrafficByte result is: " + result);

        return result;
    }

    /**
     * 格式化浮点数精度,保证精度
     *
     * @param p double值
     * @return 格式化后的字符串
     */
    private static String formatDecimal(double p) {
        String result = null;
        try {
            // The pattern drops a trailing zero, so 2.0 prints as "2", and it rounds in
            // DecimalFormat's default half-even mode.
            DecimalFormat decimalFormat = new DecimalFormat("#.#"); // 保留小数点后1位小数
            result = decimalFormat.format(p);
        } catch (ArithmeticException ae) {
            Logger.e("AssembleProduct", "format ArithmeticException");
            result = String.valueOf(p);
        }

        return result;
    }
}
