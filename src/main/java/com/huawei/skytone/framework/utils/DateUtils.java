/*
 * Converts epoch-millisecond timestamps to and from date strings, shifts them by days, and finds
 * day boundaries and the time elapsed within a day. Each call builds its own SimpleDateFormat or
 * Calendar, so no formatter state is shared between calls or threads. Most methods work in the
 * device's default time zone. parseTimestamp, formatDateGmt8, formatDateWithOffset and
 * isSameDayGmt8 pin a fixed UTC offset instead. Day boundaries are found by formatting to a string
 * and parsing it back, and parse failures are logged and answered with 0 or -1 rather than an
 * exception.
 */
package com.huawei.skytone.framework.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * 日期时间工具类
 */
public abstract class DateUtils {
    private static final String TAG = "DateUtils";

    /**
     * 东八区9999年12月31日23时59分59秒
     */
    public static final long END_OF_TIME = parseTimestamp("9999-12-31 23:59:59");

    /**
     * 时间戳加减天数
     */
    public static long addDays(long timeStamp, int amount) {
        // Calendar.DATE adds whole calendar days in the default zone and keeps the wall-clock
        // time, rolling the month and year as needed. A negative amount goes back, and adding 1 to
        // a month's last day lands on the next month's first day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        calendar.add(Calendar.DATE, amount);
        return calendar.getTime()
            .getTime();
    }

    /**
     * 时间戳加减天数
     */
    public static String getDateAfterDays(long afterTimeStamp, int days) {
        // The day shift happens first and the result is then rendered as yyyy/MM/dd in the default
        // zone, so it uses slashes, not the dashes of formatDashDate.
        return formatDate(addDays(afterTimeStamp, days));
    }

    /**
     * 判断指定时间是否不晚于当前时间
     * @param compareTimeStamp 要比较的时间
     * @return boolean
     */
    public static boolean isBeforeNow(long compareTimeStamp) {
        Date currentDate = new Date(System.currentTimeMillis());
        // The comparison uses <=, so a timestamp equal to the current millisecond counts as not
        // later and returns true.
        return new Date(compareTimeStamp).getTime() <= currentDate.getTime();
    }

    /**
     * 格式化时间戳
     * @param timeStamp 时间戳
     * @return 格式化后的时间
     */
    public static String formatDate(long timeStamp) {
        Date date = new Date(timeStamp);
        // Locale.US keeps the digits ASCII whatever the device language; the date itself is taken
        // in the default zone.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return formatDate.format(date);
    }

    /**
     * 格式化时间戳
     */
    public static String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        return formatDate.format(date);
    }

    /**
     * 格式化时间到时间戳，支持东八区字符串
     * @param dateStr 日期字符串
     * @return 时间戳
     */
    public static long parseTimestamp(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0L;
        }
        // The Z field reads the appended +0800, so input in yyyy-MM-dd HH:mm:ss is always read as
        // UTC+8, whatever the device zone. For example, 08:00:00 there is 00:00:00 UTC on the same
        // day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
        try {
            Date date = sdf.parse(dateStr + " +0800");
            return date.getTime();
        } catch (ParseException exception) {
            Logger2.error(TAG, "DateUtils formatDateToTimestamp catch ParseException: ");
        }
        return 0L;
    }

    /**
     * 格式化时间戳
     * @param timeStamp 时间戳
     * @return 格式化后的时间 yyyy-MM-dd
     */
    public static String formatDashDate(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatDate.format(date);
    }

    /**
     * 格式化时间戳 yyyy-MM-dd 指定GMT8
     * @param timeStamp 时间戳
     */
    public static String formatDateGmt8(long timeStamp) {
        // 28800000 ms is 8 hours. The first zone id at that raw offset only names a
        // SimpleTimeZone, which keeps the fixed offset with no daylight rules. If no id has that
        // offset, the device default zone is used instead.
        final String[] availableIDs = TimeZone.getAvailableIDs(28800000);
        TimeZone timeZone;
        if (availableIDs.length == 0) {
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = new SimpleTimeZone(28800000, availableIDs[0]);
        }
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formatDate.setTimeZone(timeZone);
        return formatDate.format(new Date(timeStamp));
    }

    /**
     * 格式化时间戳为yyyy-MM-dd 00:00:00 时间戳
     */
    public static long getBeginTimeOfDay(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The day is formatted in the default zone and parsed back at 00:00:00 in that same zone,
        // which gives the local day's first millisecond; any time on a day, such as 15:42, maps to
        // that day's 00:00:00.000.
        String date = simpleDateFormat.format(new Date(timeStamp));
        date += " 00:00:00";
        try {
            Date data = dataFormat.parse(date);
            if (data != null) {
                return data.getTime();
            }
        } catch (ParseException exception) {
            Logger2.error(TAG, "getBeginTimeOfDay Exception: " + exception.getMessage());
        }
        return 0L;
    }

    /**
     * 获取当前时间字符
     * @return 格式化后的时间 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        long currentTime = System.currentTimeMillis();
        // SimpleDateFormat.format accepts the long here because it is boxed as a Number.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(currentTime);
    }

    /**
     * 获取当前时间字符串
     * @return 格式化后的时间 yyyy-MM-dd:HH-mm-ss:S
     */
    public static String getCurrentTimeString() {
        Date date = new Date();
        // A single S prints milliseconds without padding, so 5 ms appears as 5, not 005.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH-mm-ss:S", Locale.US);
        return simpleDateFormat.format(date);
    }

    /**
     * 格式化时间戳为yyyy-MM-dd 23:59:59.999 时间戳
     */
    public static long getEndTimeOfDay(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String date = simpleDateFormat.format(new Date(timeStamp));
        // 取当天最后一秒，解析后再补上999毫秒
        date += " 23:59:59";
        try {
            Date data = dataFormat.parse(date);
            if (data != null) {
                // Together with getBeginTimeOfDay, this bounds the same local day inclusively at
                // both ends.
                return data.getTime() + 999;
            }
        } catch (ParseException exception) {
            Logger2.error(TAG, "getEndTimeOfDay Exception: " + exception.getMessage());
        }
        return 0L;
    }

    /**
     * 格式化时间戳
     * @param timeZone 时区偏移（小时），超出[-12, 12]时按0处理
     * @param timeStamp 时间戳
     * @return 格式化后的时间 yyyy-MM-dd
     */
    public static String formatDateWithOffset(float timeZone, Long timeStamp) {
        timeZone = timeZone <= 12.0F && timeZone >= -12.0F ? timeZone : 0.0F;
        Locale locale = Locale.CHINA;
        // The fraction is kept: 5.5 hours gives 5.5 × 3600 × 1000 = 19800000 ms. The clamp above
        // keeps the result within int, at most 43200000.
        int timeZoneInMilliseconds = (int) (timeZone * 60.0F * 60.0F * 1000.0F);
        String[] availableIDs = TimeZone.getAvailableIDs(timeZoneInMilliseconds);
        TimeZone timezone;
        // When no zone id has this offset, the device default zone replaces it, so the requested
        // offset is not applied.
        if (availableIDs.length == 0) {
            timezone = TimeZone.getDefault();
        } else {
            timezone = new SimpleTimeZone(timeZoneInMilliseconds, availableIDs[0]);
        }
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", locale);
        formatDate.setTimeZone(timezone);
        Calendar cal = Calendar.getInstance(timezone);
        // timeStamp must not be null, because unboxing a null Long here throws
        // NullPointerException. The Calendar only holds the instant, and the formatter's zone
        // decides the printed date.
        cal.setTimeInMillis(timeStamp);
        return formatDate.format(cal.getTime());
    }

    /**
     * 取得当前UTC毫秒的单位是毫秒
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 将时分秒格式字符串（hh:mm:ss）转成秒为单位的数字
     * @param timeStr 时间
     * @return 秒之间，格式不对，返回- 1
     */
    public static long parseTimeToSeconds(String timeStr) {
        if (timeStr == null) {
            return -1;
        }
        String[] time = timeStr.split(":");
        // split must give exactly three parts, so 01:02 or 01:02:03:04 give -1.
        if (time.length != 3) {
            Logger2.error(TAG, "bad format!  Time string: " + timeStr);
            return -1;
        }
        try {
            /* 获取小时数 */
            long hours = Long.parseLong(time[0]) * 60 * 60;
            /* 获取分钟数 */
            hours += Long.parseLong(time[1]) * 60;
            /* 获取秒数 */
            hours += Long.parseLong(time[2]);

            // For 01:02:03, hours holds 3600, then 3720, then 3723. The fields are not
            // range-checked, so 00:90:00 gives 5400.
            return hours;
        } catch (NumberFormatException e) {
            Logger2.warn(TAG, "FlowControlPolicy NumberFormatException! Time string: " + timeStr);
            // A non-numeric field such as 01:aa:03 gives -1, the same result as a bad shape.
            return -1;
        }
    }

    /**
     * 获取指定时间（-1表示当前时间）当天已过去的小时数整数部分
     * @return 当天已经过去的小时数的整数部分， 单位：小时，范围：[0-23]
     */
    public static int getTodayHours(long date) {
        // Integer division truncates: 1439 minutes (23:59) gives 23.
        return getTodayMinutes(date) / 60;
    }

    /**
     * 获取指定时间（-1表示当前时间）当天已过去的分钟数整数部分<br>
     * 代码说明：<br>
     * 按照天截断，得到天已经过去的分钟部分<br>
     * 从时间获取到的Date（包含完整的：年-月-日-小时：分钟）<br>
     * 减去按照天截断的Date可得到经过的分钟部分<br>
     * Date减去Date得到的结果肯定是long型（时间戳差），Date转换到秒数后再除以60可得到实际的分钟数<br>
     * @return 当天已经过去的整数分钟数， 单位：分钟，范围：[0-1439]
     */
    @SuppressLint("SimpleDateFormat")
    public static int getTodayMinutes(long date) {
        // The seconds come from minute-level times, so 10:30 gives 37800 / 60 = 630.
        return getTodaySeconds(date) / 60;
    }

    /**
     * 获取指定时间（-1表示当前时间）当天已过去的秒数，精确到分钟
     * @return 当天已经过去的秒数， 单位：秒，范围：[0-86340]
     */
    @SuppressLint("SimpleDateFormat")
    public static int getTodaySeconds(long date) {
        int seconds = 0;
        Date now;
        // The sentinel -1 selects the current time; any other value is taken as an
        // epoch-millisecond instant.
        if (-1 == date) {
            now = new Date(System.currentTimeMillis());
        } else {
            now = new Date(date);
        }
        try {
            SimpleDateFormat dateFormatDay = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dateFormatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Both the day's midnight and the instant go through strings at minute precision in
            // the default zone and locale, so seconds and milliseconds drop out: 10:30:45.500
            // gives 37800.
            Date todayDate = dateFormatAll.parse(dateFormatDay.format(now) + " 00:00");
            Date nowDate = dateFormatAll.parse(dateFormatAll.format(now));

            if (todayDate != null && nowDate != null) {
                seconds = (int) ((nowDate.getTime() - todayDate.getTime()) / 1000);
            }
        } catch (ParseException e) {
            Logger2.error(TAG, "DateUtils getTodayMins Exception:");
        }

        // A parse failure leaves seconds at 0, the same value midnight gives.
        return seconds;
    }

    /**
     * 获取东八区指定时间戳的"yyyy-MM-dd"格式字符串，并比较是否指定的时间戳在同一天
     * @param timestamp1 时间戳
     * @param timestamp2 时间戳
     * @return 是否同一天
     */
    public static boolean isSameDayGmt8(Long timestamp1, Long timestamp2) {
        // Both dates are printed at a fixed UTC+8 offset, so, unlike isSameDay, the result does
        // not depend on the device zone. A null argument throws on unboxing inside
        // formatDateWithOffset.
        String time1 = formatDateWithOffset(8.0F, timestamp1);
        String time2 = formatDateWithOffset(8.0F, timestamp2);
        return time1.equals(time2);
    }

    /**
     * 判断指定的时间戳是否是当前时间的本天之内
     * @param timestamp 时间戳
     * @return 是否是当前时间的本天之内
     */
    public static boolean isToday(long timestamp) {
        // The yyyy-MM-dd strings are compared in the default zone, so "today" means the device's
        // local calendar day, not the last 24 hours.
        String timestampStr = formatDashDate(timestamp);
        String currentTime = formatDashDate(System.currentTimeMillis());

        return timestampStr.equals(currentTime);
    }

    /**
     * 判断指定的两个时间戳是否在同一天
     * @param timestamp1 时间戳
     * @param timestamp2 时间戳
     * @return 是否是在同一天
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        String timestamp1Str = formatDashDate(timestamp1);
        String timestamp2Str = formatDashDate(timestamp2);

        // Days are calendar days in the default zone: 23:59 and 00:01 on the next day are only 2
        // minutes apart, yet the result is false.
        return timestamp1Str.equals(timestamp2Str);
    }

    /**
     * 格式化时间戳，格式为 yyyy-MM-dd HH:mm:ss 换成本地字符
     * @param timeStamp 时间戳
     */
    public static String formatDateTimeLocale(long timeStamp) {
        // The default locale is used instead of Locale.US, so digits and symbols follow the device
        // language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(timeStamp);
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static String getCurrentTime() {
        return getCurrentTimeString();
    }
}
