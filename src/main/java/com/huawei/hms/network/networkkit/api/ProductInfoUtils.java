/*
 * Formats product, coupon and order figures for display: KB traffic becomes an MB or GB value,
 * seconds become a localized plural label, and cycles and traffic thresholds are derived from
 * coupons, orders and products. All numeric text goes through divideToString, which prints whole
 * results without decimals and others with one decimal. Type 2 is treated as the traffic type
 * throughout, and every other type as time-based. Null inputs give 0 for cycles and null for
 * threshold text.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.CouponInfo;
import com.huawei.skytone.support.data.model.OrderRecord;
import com.huawei.skytone.support.data.model.OrderTrade;
import com.huawei.skytone.support.data.model.Product;
import com.huawei.skytone.support.model.R;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * 产品相关数据处理封装
 *
 */
public final class ProductInfoUtils {
    private static final String LOG_TAG = "ProductInfoUtils";

    //seconds of one minute
    public static final int SECONDS_PER_MINUTE = 60;

    //seconds of one hour
    public static final int SECONDS_PER_HOUR = 60 * 60;

    //seconds of one day
    public static final int SECONDS_PER_DAY = 60 * 60 * 24;

    //KB unit
    public static final long KB_UNIT = 1024;

    public static final String UNIT_MB = "MB";

    public static final String UNIT_GB = "GB";

    public static final String UNIT_TB = "TB";

    private ProductInfoUtils() {

    }

    /**
     * Exact quotients print as whole numbers, e.g. 3072/1024 gives "3"; others use one decimal in
     * Locale.ENGLISH so the separator is a dot, e.g. 1536/1024 gives "1.5". If formatting throws,
     * the unrounded float text is returned. The divisor must be non-zero; callers here pass only
     * positive constants.
     */
    private static String divideToString(long dividend, long divisor) {
        if (dividend % divisor == 0) {
            return String.valueOf(dividend / divisor);
        }
        try {
            return String.format(Locale.ENGLISH, "%.1f", (float) dividend * 1.0f / divisor);
        } catch (IllegalFormatException e) {
            Logger2.error(LOG_TAG, "divider exception IllegalFormatException");
            return String.valueOf((float) dividend * 1.0f / divisor);
        }

    }

    /**
     * 格式化KB流量数据
     *
     * @param kbFlux KB流量
     * @return String[0]:显示流量数值 String[1]:显示流量单位
     */
    public static String[] formatKbFlux(long kbFlux) {
        Logger2.debug(LOG_TAG, "formatKbFluxData kbFlux:" + kbFlux);
        String countStr;
        String unit;
        String[] fluxData = new String[2];
        // Values of at least 1024*1024 KB are shown in GB, everything below (zero and negatives
        // included) in MB, so no KB or TB unit is produced. E.g. 1536 gives {"1.5","MB"} and
        // 2097152 gives {"2","GB"}.
        if (kbFlux >= KB_UNIT * KB_UNIT) {
            countStr = divideToString(kbFlux, KB_UNIT * KB_UNIT);
            fluxData[0] = countStr;
            fluxData[1] = UNIT_GB;
        } else {
            countStr = divideToString(kbFlux, KB_UNIT);
            fluxData[0] = countStr;
            fluxData[1] = UNIT_MB;
        }
        return fluxData;
    }

    /**
     * 时间单位转化
     *
     * @param second 时间(秒)
     * @return 带有时间的字符串
     */
    public static String formatSecondTime(long second) {
        Logger2.debug(LOG_TAG, "formatSecondTimeData second:" + second);
        String label;
        // These truncated counts only pick the plural form while the displayed text keeps one
        // decimal: 5400 s shows "1.5" hours with quantity 1, and 30 s shows "0.5" minutes with
        // quantity 0.
        int minuteTime = (int) (second / SECONDS_PER_MINUTE);
        int hourTime = minuteTime / SECONDS_PER_MINUTE;
        int dayTime = hourTime / 24;
        // Below one hour uses minutes, one hour up to but not including a day uses hours, and a
        // day or more uses days; negative values fall into the minute branch.
        if ((second < SECONDS_PER_DAY) && (second >= SECONDS_PER_HOUR)) {
            String hourStr = divideToString(second, SECONDS_PER_HOUR);
            //hour
            label = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, hourTime, hourStr);
        } else if (second < SECONDS_PER_HOUR) {
            String minuteStr = divideToString(second, SECONDS_PER_MINUTE);
            //minute
            label = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, minuteTime, minuteStr);
        } else {
            String dayStr = divideToString(second, SECONDS_PER_DAY);
            //day
            label = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day, dayTime, dayStr);
        }
        return label;
    }

    /**
     * 获取周期
     *
     * @param coupon 优惠券信息
     * @return int 周期
     */
    public static int getCouponCycle(CouponInfo coupon) {
        if (coupon == null) {
            return 0;
        }
        // Traffic coupons return the cycle as is; other types multiply it by the product count,
        // e.g. cycle 1 and count 7 give 7.
        int packageType = coupon.getType();
        int flowCycle = coupon.getCycle();
        int timesOrDay = coupon.getProductCount();
        //flux type
        if (packageType == 2) {
            Logger2.debug(LOG_TAG, "getCouponCycle(),flux type;cycle:" + flowCycle);
            return flowCycle;
        } else {
            Logger2.debug(LOG_TAG, "getCouponCycle(),time type;cycle:" + flowCycle + " days:" +
                    timesOrDay + " packageType:" + packageType);
            return flowCycle * timesOrDay;
        }
    }

    /**
     * 求优惠券限制流量
     *
     * @param coupon 优惠券信息
     * @return String 限制流量字符串
     */
    public static String getCouponThreshold(CouponInfo coupon) {
        String thresholdTip;
        if (coupon == null) {
            Logger2.error(LOG_TAG, "getCouponThreshold e, Coupon is null.");
            return null;
        }
        // Only traffic coupons have a numeric threshold; -1 and every non-traffic type map to the
        // same no-limit string.
        if (coupon.getType() == 2) {
            int thresholdInt = coupon.getThreshold();
            if (thresholdInt == -1) {
                Logger2.debug(LOG_TAG, "getCouponThreshold(),flux type,threshold == -1;show no limit" + "str");
                return ResourceUtils.getString(R.string.coupon_threshold_no_limit_update);
            }
            // The product count is multiplied by the threshold as ints and read as KB, e.g. 2 ×
            // 512000 = 1024000 KB, which formats as "1000 MB".
            String[] formatThreshold = formatKbFlux(NumberUtils.toLong(coupon.getProductCount() * thresholdInt));
            Logger2.debug(LOG_TAG, "getCouponThreshold(),flux type,threshold :"
                    + thresholdInt + " count:" + coupon.getProductCount());
            thresholdTip = formatThreshold[0] + " " + formatThreshold[1];
        } else {
            thresholdTip = ResourceUtils.getString(R.string.coupon_threshold_no_limit_update);
        }
        return thresholdTip;
    }

    /**
     * 求订单周期
     *
     * @param orderRecord 订单记录
     * @return int 周期
     */
    public static int getOrderCycle(OrderRecord orderRecord) {
        int cycle;
        if (orderRecord == null) {
            Logger2.error(LOG_TAG, "getOrderCycle() e, orderRecord is null.");
            return 0;
        }
        Product product = orderRecord.getProduct();
        if (product == null) {
            Logger2.error(LOG_TAG, "getOrderCycle() e, Product is null.");
            return 0;
        }
        // Same rule as getCouponCycle, but the time-based multiplier is the record's day count.
        int type = product.getType();
        if (type == 2) {
            cycle = product.getCycle();
            Logger2.debug(LOG_TAG, "getOrderCycle(),flux type;cycle :" +
                    product.getCycle());
            return cycle;
        } else {
            cycle = product.getCycle() * orderRecord.getDays();
            Logger2.debug(LOG_TAG, "getOrderCycle(),time type;cycle :" +
                    product.getCycle() + " Days:" + orderRecord.getDays() + " type:" + type);
        }
        return cycle;
    }

    //获取周期
    public static int getOrderCycleByRecord(OrderTrade orderRecord, Product product) {
        int cycle;
        if (orderRecord == null) {
            Logger2.error(LOG_TAG, "getOrderThreshold e, orderRecord is null.");
            return 0;
        }
        if (product == null) {
            Logger2.error(LOG_TAG, "getOrderCycle() e, Product is null.");
            return 0;
        }
        // The product is passed separately from the trade, and the time-based multiplier is the
        // trade's count rather than a day count.
        int type = product.getType();
        if (type == 2) {
            cycle = product.getCycle();
            Logger2.debug(LOG_TAG, "getOrderCycle(),flux type;cycle :" +
                    product.getCycle());
            return cycle;
        } else {
            cycle = product.getCycle() * orderRecord.getCount();
            Logger2.debug(LOG_TAG, "getOrderCycle(),time type;cycle :" +
                    product.getCycle() + " Days: type:" + type);
        }
        return cycle;
    }

    /**
     * @param orderRecord 订单记录
     * @param product_    产品信息
     * @return String限制流量字符串
     */
    public static String getOrderThreshold(OrderTrade orderRecord, Product product_) {
        String thresholdTip;
        if (orderRecord == null) {
            Logger2.error(LOG_TAG, "getOrderThreshold e, orderRecord is null.");
            return null;
        }
        if (product_ == null) {
            Logger2.error(LOG_TAG, "getOrderThreshold e, Product is null.");
            return null;
        }
        // Traffic products use the threshold times the trade count, formatted as in
        // getCouponThreshold; other types return the product's own threshold text unchanged.
        int type = product_.getType();
        if (type == 2) {
            int thresholdInt = product_.getThreshold();
            if (thresholdInt == -1) {
                Logger2.debug(LOG_TAG, "getOrderThreshold(),flux type;threshold =-1,show no limit" +
                        "str.");
                return ResourceUtils.getString(R.string.coupon_threshold_no_limit_update);
            }
            String[] formatThreshold = formatKbFlux(NumberUtils.toLong(orderRecord.getCount() * thresholdInt));
            Logger2.debug(LOG_TAG, "getOrderThreshold(),flux type;threshold :" +
                    thresholdInt + " count:" + orderRecord.getCount());
            thresholdTip = formatThreshold[0] + " " + formatThreshold[1];
        } else {
            Logger2.debug(LOG_TAG, "getOrderThreshold(),time type;ThresholdText:"
                    + product_.getThresholdText() + " type:" + type);
            thresholdTip = product_.getThresholdText();
        }
        return thresholdTip;
    }

}
