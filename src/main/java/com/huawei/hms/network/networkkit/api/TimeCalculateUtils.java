/*
 * Static helpers that turn millisecond or second counts into zero-padded clock fields and rewrite
 * date strings into a locale-dependent order. chooseDateFormat picks the day-first pattern when
 * the default language is Spanish, French or Portuguese, or when FrameworkUtils reports a
 * day-first language. The normalize methods try a dash pattern and then a slash pattern, and
 * return the input unchanged if neither parses. Each formatter is created inside its call, so no
 * formatter instance is shared between calls or threads.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 计算，时间类转换
 *
 */
public abstract class TimeCalculateUtils {
    private static final String TAG = "TimeCalculateUtils";

    private static final long SECONDS_PER_MINUTE = 60L;

    private static final long ZERO_DURATION = 0L;

    /**
     * Equals 172,800,000 ms.
     */
    private static final long TWO_DAYS_MS = 2 * TimeUnit.DAYS.toMillis(1);

    /**
     * 格式化
     *
     * @param mills mills
     * @return Str
     */
    public static String formatDuration(long mills) {
        // Uses whole seconds only and does not cap minutes at 59. Example: 3,725,000 ms gives 3725
        // s, which is 62 min 5 s, so the output is "62:05".
        long remainder = mills / TimeUnit.SECONDS.toMillis(1L);
        int minutes = (int) (remainder / SECONDS_PER_MINUTE);
        int seconds = (int) (remainder % SECONDS_PER_MINUTE);
        // 显示为 mm:ss
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    /**
     * Parses with the given pattern in the US locale and re-prints only the date part in the
     * chosen order. An input shaped "yyyy-MM-dd HH:mm:ss" comes out as "yyyy/M/d" or "d/M/yyyy",
     * without leading zeros or the time. Returns null when parsing fails.
     */
    private static String parseAndFormatRecordDate(String originDate, String originDateFormat) {
        String returnFormat = chooseDateFormat("yyyy/M/d", "d/M/yyyy");
        try {
            Date originRecordDate = new SimpleDateFormat(originDateFormat, Locale.US).parse(originDate);
            return new SimpleDateFormat(returnFormat, Locale.US).format(originRecordDate);
        } catch (ParseException pe) {
            Logger2.debug(TAG, "catch ParseException when formatRecordDate: " + pe.getMessage());
            return null;
        }
    }

    /**
     * Performs the same parse and reformat as parseAndFormatRecordDate; normalizeDateSlash uses
     * this one.
     */
    private static String parseAndFormatRecordDateCopy(String originDate, String originDateFormat) {
        String returnFormat = chooseDateFormat("yyyy/M/d", "d/M/yyyy");
        try {
            Date originRecordDate = new SimpleDateFormat(originDateFormat, Locale.US).parse(originDate);
            return new SimpleDateFormat(returnFormat, Locale.US).format(originRecordDate);
        } catch (ParseException pe) {
            Logger2.debug(TAG, "catch ParseException when formatRecordDate: " + pe.getMessage());
            return null;
        }
    }

    /**
     * 时间转天数
     * @param millis 毫秒
     * @return day
     */
    public static int toDays(long millis){
        // Integer division truncates toward zero, so one and a half days of milliseconds gives 1.
        return (int) (millis / TimeUnit.DAYS.toMillis(1L));
    }

    /**
     * 规整时间格式
     *
     * @param originDate originDate
     * @return formattedDate String.
     */
    public static String normalizeDateTime(String originDate) {
        // Null or empty input comes back as is.
        if (StringUtils3.isEmpty(originDate)) {
            return originDate;
        }
        // 该类的时间格式yyyy-MM-dd
        String formattedDate = parseDateTime(originDate, "yyyy-MM-dd HH:mm:ss");
        if (!StringUtils3.isEmpty(formattedDate)) {
            return formattedDate;
        }

        formattedDate = parseDateTime(originDate, "yyyy/MM/dd HH:mm:ss");
        if (!StringUtils3.isEmpty(formattedDate)) {
            return formattedDate;
        }

        // 解析失败，返回原串
        return originDate;
    }

    /**
     * Like the date-only variant, but keeps hours, minutes and seconds in the output; returns null
     * on a parse failure.
     */
    private static String parseDateTime(String originDate, String originDateFormat) {
        String returnFormat = chooseDateFormat("yyyy/M/d HH:mm:ss", "d/M/yyyy HH:mm:ss");
        try {
            Date originRecordDate = new SimpleDateFormat(originDateFormat, Locale.US).parse(originDate);
            return new SimpleDateFormat(returnFormat, Locale.US).format(originRecordDate);
        } catch (ParseException pe) {
            Logger2.debug(TAG, "catch ParseException when formatRecordDate: " + pe.getMessage());
            return null;
        }
    }

    /**
     * 获取xx小时的xx
     * 24小时 1小时
     * @param milliseconds 毫秒
     * @return Str
     */
    public static String hoursPart(long milliseconds) {
        // Gives the hour within the current day. Example: 90,000,000 ms is 25 h, and 25 mod 24
        // gives "01".
        long hours = milliseconds % TimeUnit.DAYS.toMillis(1L) / TimeUnit.HOURS.toMillis(1L);
        return String.format(Locale.ENGLISH, "%02d", hours);
    }

    /**
     * 获取时间的分钟部分
     * 60 分钟 1分钟
     * @param milliseconds 毫秒
     * @return Str
     */
    public static String minutesPart(long milliseconds) {
        // Gives the minute within the current hour. Example: 3,900,000 ms is 65 min, which gives
        // "05".
        long minutes = milliseconds % TimeUnit.HOURS.toMillis(1L) / TimeUnit.MINUTES.toMillis(1L);
        return String.format(Locale.ENGLISH, "%02d", minutes);
    }

    /**
     * 获取时间的秒数部分
     * 60 秒 1秒
     * @param milliseconds 毫秒
     * @return Str
     */
    public static String secondsPart(long milliseconds) {
        // Gives the second within the current minute. Example: 125,000 ms gives "05".
        long seconds = milliseconds % TimeUnit.MINUTES.toMillis(1L) / TimeUnit.SECONDS.toMillis(1L);
        return String.format(Locale.ENGLISH, "%02d", seconds);
    }

    /**
     * 划分分钟和秒
     * @param time 秒
     * @return StrArray
     */
    public static String[] splitMinutesSeconds(long time) {
        // Takes seconds, not milliseconds. Example: 125 gives ["02", "05"]; minutes are not
        // capped, so 6000 gives ["100", "00"].
        String[] remainTimes = new String[2];
        long seconds = time % SECONDS_PER_MINUTE;
        long minutes = time / SECONDS_PER_MINUTE;
        try {
            DecimalFormat formatTime = new DecimalFormat("00");
            remainTimes[0] = formatTime.format(minutes);
            remainTimes[1] = formatTime.format(seconds);
        } catch (IllegalArgumentException illegalArgumentException) {
            // If DecimalFormat rejects the pattern, plain unpadded numbers are used instead.
            remainTimes[0] = String.valueOf(minutes);
            remainTimes[1] = String.valueOf(seconds);
        }
        return remainTimes;
    }

    /**
     * 格式化时间
     * @param originDate org
     * @return Str
     */
    public static String normalizeDateDash(String originDate) {
        if (StringUtils3.isEmpty(originDate)) {
            return originDate;
        }
        // 该类的时间格式yyyy-MM-dd
        String formattedDate = parseAndFormatRecordDate(originDate, "yyyy-MM-dd HH:mm:ss");
        if (!StringUtils3.isEmpty(formattedDate)) {
            return formattedDate;
        }

        formattedDate = parseAndFormatRecordDate(originDate, "yyyy/MM/dd HH:mm:ss");
        if (!StringUtils3.isEmpty(formattedDate)) {
            return formattedDate;
        }

        // 解析失败，返回原串
        return originDate;
    }

    public static String normalizeDateSlash(String originDate) {
        if (StringUtils3.isEmpty(originDate)) {
            return originDate;
        }
        // 该类的时间格式yyyy-MM-dd
        String formattedDate = parseAndFormatRecordDateCopy(originDate, "yyyy-MM-dd HH:mm:ss");
        if (!StringUtils3.isEmpty(formattedDate)) {
            return formattedDate;
        }

        formattedDate = parseAndFormatRecordDateCopy(originDate, "yyyy/MM/dd HH:mm:ss");
        if (!StringUtils3.isEmpty(formattedDate)) {
            return formattedDate;
        }

        // 解析失败，返回原串
        return originDate;
    }

    /**
     * 选择format
     * @param normalFormat NormalFormat
     * @param dayFirstFormat 天的第一个format
     * @return Str
     */
    public static String chooseDateFormat(String normalFormat, String dayFirstFormat) {
        // The explicit language list is checked first; either test alone is enough to choose
        // dayFirstFormat.
        Locale currentLocale = Locale.getDefault();
        String[] dayFirstLanguages = {"es", "fr", "pt"};
        // 判断语言是否为这三种，改变日期排列顺序
        for (String language : dayFirstLanguages) {
            if (language.equals(currentLocale.getLanguage())) {
                return dayFirstFormat;
            }
        }
        if (FrameworkUtils.isDayFirstLanguage()) {
            return dayFirstFormat;
        } else {
            return normalFormat;
        }
    }

    /**
     * 分钟最小消耗
     * @param secondsFirst 第一个
     * @param secondsSecond 第二个
     * @return min
     */
    public static long minDurationMinutes(long secondsFirst, long secondsSecond) {
        // Takes the smaller of the two second counts and truncates it to whole minutes. Example:
        // (150, 400) gives 150 / 60 = 2.
        return (secondsFirst > secondsSecond ? secondsSecond : secondsFirst) / SECONDS_PER_MINUTE;
    }

    /**
     * 剩余秒数
     * @param totalSeconds 秒
     * @param remainuseTime remainuseTime 余额
     * @return 秒
     */
    public static long remainderSeconds(long totalSeconds, long remainuseTime) {
        // Returns 0 when the total exceeds the remaining time, otherwise the seconds past the last
        // whole minute. Example: (130, 200) gives 10, and (250, 200) gives 0.
        if (totalSeconds > remainuseTime) {
            return ZERO_DURATION;
        }
        return totalSeconds % SECONDS_PER_MINUTE;
    }

    /**
     * 获取格式
     * @return SDF
     */
    public static SimpleDateFormat getRecordDateFormat() {
        // Uses only the FrameworkUtils check, not the es/fr/pt list in chooseDateFormat, and
        // formats with the default locale.
        if (FrameworkUtils.isDayFirstLanguage()) {
            return new SimpleDateFormat("d/M/yyyy HH:mm", Locale.getDefault());
        } else {
            return new SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault());
        }
    }

    /**
     * 获取截止date
     * @param nextDateOffset deOff
     * @return Str
     */
    public static String getDateAfterDays(int nextDateOffset) {
        // A negative offset goes back in time; Calendar.add carries the change across month and
        // year boundaries.
        Calendar calendar = Calendar.getInstance();
        String datePattern = chooseDateFormat("yyyy/M/d", "d/M/yyyy");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        // 在当前时间上偏移指定天数
        calendar.add(Calendar.DATE, nextDateOffset);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 判断是否同一天
     * @param time1 t1
     * @param time2 t2
     * @return boo
     */
    public static boolean isSameDay(Date time1, Date time2) {
        // Compares year, month and day of month in the default time zone, so the time of day is
        // ignored.
        Calendar offerTime1 = Calendar.getInstance();
        offerTime1.setTime(time1);
        Calendar offerTime2 = Calendar.getInstance();
        offerTime2.setTime(time2);
        boolean isSameYear = offerTime1.get(Calendar.YEAR) == offerTime2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && offerTime1.get(Calendar.MONTH) == offerTime2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && offerTime1.get(Calendar.DATE) == offerTime2.get(Calendar.DATE);
        return isSameDate;
    }

    /**
     * 判断时间戳
     * @param serviceDate 远端时间
     * @return boo
     */
    public static boolean isOlderThanTwoDays(String serviceDate) {
        // An empty input counts as not older. Otherwise the result is true once the parsed time
        // plus two days lies before now.
        if (TextUtils.isEmpty(serviceDate)) {
            return false;
        }
        if (DateUtils.isBeforeNow(DateUtils.parseTimestamp(serviceDate) + TWO_DAYS_MS)) {
            Logger2.info(TAG, "time is over than two days  ");
            return true;
        }
        Logger2.debug(TAG, "time is less than  two days");
        return false;
    }

    /**
     * fmt
     * @param expireTime expT
     * @return Str
     */
    public static String formatTimestamp(long expireTime) {
        // Always year-first, whatever the language, in the default time zone.
        Date expireDate = new Date(expireTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault());
        return format.format(expireDate);
    }

    /**
     * 秒转分钟
     * @param second 秒
     * @return 分钟
     */
    public static int minutesFromSeconds(int second) {
        // Truncates: 119 seconds gives 1.
        return second / 60;
    }
}
