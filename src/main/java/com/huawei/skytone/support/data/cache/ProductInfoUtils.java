/*
 * Turns raw counts into display text for coupons and products. Seconds become a minute, hour or
 * day string, kilobytes become an MB or GB value and unit pair, and a CouponInfo yields its
 * threshold text and its cycle. Every numeric path ends in formatWithDivider, which prints a whole
 * number when the division is exact and one decimal otherwise. getCouponThreshold passes a KB
 * total to formatKbFluxData.
 */
package com.huawei.skytone.support.data.cache;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NumberUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.support.data.model.CouponInfo;
import com.huawei.skytone.support.model.R;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * 格式化数据的工具类
 */
public final class ProductInfoUtils {
    private static final String TAG = "ProductInfoUtils";

    /**
     * 缺省的构造函数，设置为private，禁止外部进行实例化
     */
    private ProductInfoUtils() {

    }

    /**
     * 将秒数格式化为天、小时或分钟
     *
     * @param second 秒数
     * @return 返回处理后数据
     */
    public static String formatSecondTimeData(long second) {
        Logger.buildHeader(TAG, "formatSecondTimeData second:" + second);
        String timeStr;
        // minute, hour and day are truncated counts used only to pick the plural form, while the
        // shown number may be fractional; for 5400 seconds hour is 1 but the value is "1.5".
        int minute = (int) (second / 60);
        int hour = minute / 60;
        int day = hour / 24;
        // Under 3600 seconds is shown in minutes, 86400 and above in days, and the range between
        // in hours; a negative input falls into the minute branch.
        if (second >= 86400 || second < 3600) {
            if (second < 3600) {
                String value = formatWithDivider(second, 60);
                timeStr = ResUtils.getQuantityString2(R.plurals.skytone_vsim_min, minute, value);
            } else {
                String value = formatWithDivider(second, 86400);
                timeStr = ResUtils.getQuantityString2(R.plurals.skytone_vsim_day, day, value);
            }
        } else {
            String value = formatWithDivider(second, 3600);
            timeStr = ResUtils.getQuantityString2(R.plurals.skytone_vsim_h, hour, value);
        }
        return timeStr;
    }

    /**
     * 将KB流量格式化为MB或GB
     *
     * @param kbFlux 流量单位为KB
     * @return 返回流量加单位组成的数组
     */
    public static String[] formatKbFluxData(long kbFlux) {
        Logger.buildHeader(TAG, "formatKbFluxData kbFlux:" + kbFlux);
        String[] flux = new String[2];
        // 1048576 KB and above is reported in GB and anything smaller in MB, so 512 KB gives
        // {"0.5", "MB"} and 1572864 KB gives {"1.5", "GB"}.
        if (kbFlux >= 1024 * 1024) {
            flux[0] = formatWithDivider(kbFlux, 1024 * 1024);
            flux[1] = "GB";
        } else {
            flux[0] = formatWithDivider(kbFlux, 1024);
            flux[1] = "MB";
        }
        return flux;
    }

    private static String formatWithDivider(long total, long divider) {
        // Exact multiples return an integer string, so 120 over 60 is "2", while 90 over 60 takes
        // the float path and gives "1.5".
        if (total % divider == 0) {
            return String.valueOf(total / divider);
        } else {
            String fluxStr;
            try {
                // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
                fluxStr = String.format(Locale.ENGLISH, "%.1f",
                        (total * 1.0f) / divider);
            } catch (IllegalFormatException e) {
                Logger.logError(TAG, "divider exception IllegalFormatException");
                // The fallback prints the plain float text, without rounding to one decimal.
                fluxStr = String.valueOf((total * 1.0f) / divider);
            }
            return fluxStr;
        }
    }

    /**
     * 获得卡券能抵扣的总额度
     *
     * @param couponInfo couponInfo
     * @return 卡券抵扣的总额度
     */
    public static String getCouponThreshold(CouponInfo couponInfo) {
        // A null coupon gives null rather than the no-limit text.
        if (couponInfo == null) {
            Logger.logError(TAG, "getCouponThreshold e, Coupon is null.");
            return null;
        }

        String couponThresholdDes;
        // 2: 流量包
        if (couponInfo.getType() == 2) {
            // Only flux coupons with a threshold other than -1 get a computed size; count 2 with
            // threshold 1048576 gives 2097152 KB, shown as "2 GB".
            int threshold = couponInfo.getThreshold();
            if (threshold != -1) {
                // The product of the two ints is computed as an int before it is widened, so a
                // very large count times threshold can wrap around. The result is in KB, the unit
                // formatKbFluxData expects.
                String[] flux = formatKbFluxData(NumberUtils
                        .toLong(couponInfo.getProductCount() * threshold));
                Logger.buildHeader(TAG, "getCouponThreshold(),flux type," + "threshold :"
                        + threshold + " count:" + couponInfo.getProductCount());
                couponThresholdDes = flux[0] + " " + flux[1];
            } else {
                Logger.buildHeader(TAG, "getCouponThreshold(),flux type,threshold == -1;" + "show no limitstr");
                // no limit  show no limitstr
                couponThresholdDes = ResUtils.getString5(R.string.coupon_threshold_no_limit_update);
            }
        } else {
            // Every non-flux type shows the same no-limit text as a flux coupon with threshold -1.
            couponThresholdDes = ResUtils.getString5(R.string.coupon_threshold_no_limit_update);
        }

        return couponThresholdDes;
    }

    /**
     * 计算卡券有效期
     *
     * @param couponInfo couponInfo
     * @return 返回有效期
     */
    public static int getCouponCycle(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return 0;
        }

        int packageType = couponInfo.getType();
        int cycle = couponInfo.getCycle();
        int days = couponInfo.getProductCount();

        int couponCycle;
        // 2: 流量包
        if (packageType == 2) {
            Logger.buildHeader(TAG, "getCouponCycle(),flux type;cycle:" + cycle);
            couponCycle = cycle;
        } else {
            Logger.buildHeader(TAG, "getCouponCycle(),time type;cycle:" + cycle + " days:" + days
                    + " packageType:" + packageType);
            couponCycle = cycle * days;
        }
        return couponCycle;
    }

}
