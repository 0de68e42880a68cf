package com.huawei.skytone.support.utils.resident;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.model.R;

import java.text.DecimalFormat;

/**
 * @Description :This is a utility class for resident
 */
public final class ResidentUtil {
    private static final String TAG = "ResidentUtil";
    private static final String ZERO_MB = "0 MB";

    /**
     * Byte multipliers in powers of 1024, so MB is 1024 * 1024 and TB is 1024 to the fourth power.
     */
    private interface SizeUnits {
        long KB = 1024L;
        long MB = 1048576L;
        long GB = 1048576L * 1024L;
        long TB = 1048576L * 1024L * 1024L;
    }

    private static final int SECONDS_PER_MINUTE = 60;

    private interface TimeUnits {
        long SECONDS_PER_HOUR = 3600L;
        long SECONDS_PER_DAY = 86400L;
    }

    /**
     * Format the number to one decimal point.
     *
     * @param b value
     * @return format value
     */
    private static String formatNumber(double b) {
        try {
            // "#.#" keeps at most one decimal and drops a trailing zero, so 2.0 becomes "2" and
            // 1.25 becomes "1.2" under the default HALF_EVEN rounding.
            DecimalFormat df = new DecimalFormat("#.#");
            return df.format(b);
        } catch (ArithmeticException e) {
            Logger2.warn(TAG, "format ArithmeticException");
            return String.valueOf(b);
        }
    }

    /**
     * Formats seconds as days and hours; under one day the hours are rounded up.
     */
    public static String formatTimeSecond(long second, long unit) {
        String value;
        if (second >= TimeUnits.SECONDS_PER_DAY) {
            long day = second / TimeUnits.SECONDS_PER_DAY;
            // Whole hours left after removing full days, rounded down; 90000 s gives 1 day and 1
            // hour.
            long hour = (second - TimeUnits.SECONDS_PER_DAY * day) / TimeUnits.SECONDS_PER_HOUR;
            Logger2.debug(TAG, "formatTimeSecond  day: " + day + " ,hour: " + hour);
            // The hour part is dropped when it is zero, so 86400 s shows only the day text.
            if (hour == 0) {
                value = ResourceUtils.getQuantityString(R.plurals.resident_time_day, (int) day, (int) day);
            } else {
                String dayText = ResourceUtils.getQuantityString(R.plurals.resident_time_day, (int) day, (int) day);
                String hourText = ResourceUtils.getQuantityString(R.plurals.resident_time_hour, (int) hour, (int) hour);
                value = dayText + " " + hourText;
            }
        } else {
            // Ceiling division: 1 s and 3600 s both give 1 hour, 3601 s gives 2. Zero or a
            // negative value gives 0 hours.
            long hour = (second + TimeUnits.SECONDS_PER_HOUR - 1) / TimeUnits.SECONDS_PER_HOUR;
            value = ResourceUtils.getQuantityString(R.plurals.resident_time_hour, (int) hour, (int) hour);
        }
        return value;
    }

    /**
     * Format flow size, byte to MB or GB.
     *
     * @param b byte.
     * @return TB Or GB Or MB.
     */
    public static String formatFlowSize(long b) {
        if (b <= 0) {
            Logger2.info(TAG, "b is low or equal zero.");
            return ZERO_MB;
        }
        String value = null;
        // byte to MB ceil value, Reserve one decimal point.(eg:123.4 MB)
        double mb = Math.ceil(b / (double) SizeUnits.MB) * SizeUnits.MB;
        // Units are tried from largest to smallest. mb is always at least one MB here, so the loop
        // always sets value.
        long[] unitValues = {SizeUnits.TB, SizeUnits.GB, SizeUnits.MB};
        String[] unitNames = {"TB", "GB", "MB"};
        for (int i = 0; i < unitValues.length; i++) {
            if (mb >= unitValues[i]) {
                value = formatNumber(mb / unitValues[i]) + " " + unitNames[i];
                break;
            }
        }
        return value;
    }

    /**
     * Converts kb to bytes.
     *
     * @param kb kb
     * @return bytes
     */
    public static long kbToBytes(long kb) {
        // Overflows silently for kb values above Long.MAX_VALUE / 1024.
        return kb * SizeUnits.KB;
    }

    /**
     * Obtains the remained duration.
     *
     * @param usefulLife in second
     *
     * @return Surplus Time.
     */
    public static String formatSurplusTime(long usefulLife) {
        Logger2.info(TAG, "getSurplusDate start usefulLife:" + usefulLife);
        // not very accurate, include the seconds part to the next minutes.
        long usefulLifeFormat = roundUpToMinute(usefulLife);
        Logger2.info(TAG, "getSurplusDate end usefulLife:" + usefulLifeFormat);
        // to minutes.
        int totalMinutes = (int) (usefulLifeFormat / SECONDS_PER_MINUTE);
        int totalHour = totalMinutes / 60;
        int surplusDay = totalHour / 24;
        int surplusHour = totalHour % 24;
        int surplusMinute = totalMinutes % 60;
        String surplusDate;
        if (surplusDay > 0 && surplusHour > 0) {
            surplusDate = ResourceUtils.getString(R.string.vsim_flow_surplus_time,
                    ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day, surplusDay, String.valueOf(surplusDay)),
                    ResourceUtils.getQuantityString(
                            R.plurals.skytone_vsim_h, surplusHour, String.valueOf(surplusHour)));
        } else if (surplusDay > 0 && surplusHour == 0) {
            surplusDate = ResourceUtils.getQuantityString(
                    R.plurals.vsim_flow_surplus_day, surplusDay, String.valueOf(surplusDay));
        } else if (surplusHour > 0 && surplusMinute > 0) {
            surplusDate = ResourceUtils.getString(R.string.vsim_flow_surplus_time,
                    ResourceUtils.getQuantityString(
                            R.plurals.skytone_vsim_h, surplusHour, String.valueOf(surplusHour)),
                    ResourceUtils.getQuantityString(
                            R.plurals.skytone_vsim_min, surplusMinute, String.valueOf(surplusMinute)));
        } else if (surplusHour > 1 && surplusMinute == 0) {
            surplusDate = ResourceUtils.getQuantityString(
                    R.plurals.vsim_flow_surplus_hour, surplusHour, String.valueOf(surplusHour));
        } else if (totalMinutes == SECONDS_PER_MINUTE) {
            surplusDate = ResourceUtils.getQuantityString(
                    R.plurals.vsim_flow_surplus_minute, SECONDS_PER_MINUTE, String.valueOf(SECONDS_PER_MINUTE));
        } else {
            surplusDate = ResourceUtils.getQuantityString(
                    R.plurals.vsim_flow_surplus_minute, surplusMinute, String.valueOf(surplusMinute));
        }
        return surplusDate;
    }

    /**
     * Rounds a positive second count up to the next whole minute, so 61 becomes 120 and 60 stays
     * 60. Zero and negative values are returned unchanged.
     */
    protected static long roundUpToMinute(long usefulLife) {
        if (usefulLife > 0) {
            long temp = usefulLife % SECONDS_PER_MINUTE;
            if (temp != 0) {
                usefulLife += (SECONDS_PER_MINUTE - temp);
            }
        }
        return usefulLife;
    }

    /**
     * Checks whether the remaining time is within an hour.
     *
     * @param surplusTime remaining time.
     *
     * @return boolean,it indicates surplusTime is less than or equal to 3600s.
     */
    public static boolean isWithinHour(long surplusTime) {
        // return less than or equal to an hour 3600s
        return surplusTime <= TimeUnits.SECONDS_PER_HOUR;
    }
}
