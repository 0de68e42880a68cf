/*
 * Static helpers for date strings: the current time as milliseconds or in a given pattern, parsing
 * DATE_TIME_FORMAT text into a Calendar that falls back to now, and a year-month prefix check.
 * Each call builds its own SimpleDateFormat with Locale.US, so no formatter is shared between
 * threads and digits stay ASCII whatever the device locale.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 *
 */
public class TimeUtils {
    private static final String TAG = "TimeUtil";

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The uppercase HH is a 24-hour clock, so 01 and 13 o'clock format differently. This applies to
     * the compact formats too.
     */
    public static final String DATE_TIME_MILLIS_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS";

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String COMPACT_MILLIS_FORMAT = "yyyyMMddHHmmssSSS";

    public static final String COMPACT_FORMAT = "yyyyMMddHHmmss";

    /**
     * 获取当前时间的毫秒值
     *
     * @return 时间字符串
     */
    public static String currentTimeMillisString() {
        // Decimal milliseconds since the epoch, turned into a string by concatenation.
        return System.currentTimeMillis() + "";
    }

    /**
     * 获取时间
     *
     * @param format format
     * @return 时间
     */
    public static String formatNow(String format) {
        SimpleDateFormat sdf = null;
        // A null or empty pattern falls back to DATE_FORMAT.
        if (TextUtils.isEmpty(format)) {
            sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        } else {
            sdf = new SimpleDateFormat(format, Locale.US);
        }
        return sdf.format(new Date());
    }

    /**
     * 统一解析 datestring成Calendar
     * 解析失败，返回系统当前时间，不返回异常
     *
     * @param datestring 带解析时间字符串
     * @return 解析到的Calendar
     */
    public static Calendar parseToCalendar(String datestring) {
        // An empty string, or one that does not start in DATE_TIME_FORMAT, leaves the calendar at
        // the current time instead of failing. DateFormat.parse also accepts trailing text after a
        // valid match.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US);
        int month = -1;
        Date date = null;
        if (TextUtils.isEmpty(datestring)) {
            return calendar;
        } else {
            try {
                date = simpleDateFormat.parse(datestring);
                month = date.getMonth();
            } catch (ParseException e) {
                LogUtil.logMessage(TAG, "date parse e. ParseException: ");
                Logger2.debug(TAG, "Details: " + e.getMessage());
            }
        }
        if (-1 < month && month < 13 && date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * 判断是否为同月
     *
     * @param now       当前时间
     * @param startDate 开始时间
     * @return 是否为同月
     */
    public static boolean isSameYearMonth(final String startDate, final String now) {
        // Compares the first seven characters, which are the year and month in DATE_FORMAT
        // strings. If either string is shorter than seven the result is false, and a null argument
        // throws.
        if (startDate.length() < 7 || now.length() < 7) {
            return false;
        }
        return now.startsWith(startDate.substring(0, 7));
    }
}
