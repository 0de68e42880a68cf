/*
 * Splits second counts into minute and second parts, turns date strings from a fixed input layout
 * into a year-first or day-first layout, formats timestamps and day offsets, checks a two-day age
 * limit and picks a random delay. The three string formatters share one path: try a dash-separated
 * pattern, then a slash-separated one, and return the first non-empty result, or else the input
 * unchanged. chooseByLocale reads the default Locale on each call and picks the output order for
 * every formatter except formatTimestamp.
 */
package com.huawei.skytone.framework.utils;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class TimeCalculateUtils {

    /**
     * 取秒
     *
     * @param rest long
     * @param endTag long
     * @return long
     */
    public static long secondsPart(long rest, long endTag) {
        // For rest 125 and endTag 3600 the result is 125 % 60 = 5, and for rest 4000 it is 0. A
        // negative rest keeps its sign under %, so -5 gives -5.
        if (rest > endTag) {
            return 0;
        } else {
            return rest % 60;
        }
    }

    /**
     * 取分
     *
     * @param rest long
     * @param endTag long
     * @return long
     */
    public static long minutesCapped(long rest, long endTag) {
        // Clamping first caps the result at endTag / 60: rest 4000 with endTag 3600 gives 60, and
        // rest 125 gives 2, since integer division drops the remainder.
        if (rest > endTag) {
            rest = endTag;
        }
        return rest / 60;
    }

    /**
     * 取分
     *
     * @param time time
     * @return minutes
     */
    public static int toMinutes(int time) {
        // Integer division truncates toward zero, so 119 gives 1 and -61 gives -1.
        return time / 60;
    }



    /**
     * 格式化时间  yyyy/M/d 或 d/M/yyyy
     * 
     * @param date date;
     * @return String
     */
    public static String formatRecordDate(String date) {
        // Input that StringUtils.isEmpty7 treats as empty goes back to the caller untouched.
        if (StringUtils.isEmpty7(date)) {
            return date;
        }
        String changedDate = null;

        // 转换格式
        changedDate = parseAndFormatDate(date, "yyyy-MM-dd HH:mm:ss");
        // A null from the helper means the dash pattern did not parse, so the slash pattern is
        // tried next.
        if (!StringUtils.isEmpty7(changedDate)) {
            return changedDate;
        }

        changedDate = parseAndFormatDate(date, "yyyy/MM/dd HH:mm:ss");
        if (!StringUtils.isEmpty7(changedDate)) {
            return changedDate;
        }

        // Reached when neither pattern parses, for example a value with no time part, since both
        // patterns require HH:mm:ss.
        return date;
    }

    /**
     * 格式化时间  yyyy/M/d 或 d/M/yyyy
     * 
     * @param date date;
     * @return String
     */
    public static String formatDate(String date) {
        // Takes the same path and gives the same results as formatRecordDate, through
        // parseAndFormatDateAlt.
        if (StringUtils.isEmpty7(date)) {
            return date;
        }
        String changedDate = null;

        // 转换格式
        changedDate = parseAndFormatDateAlt(date, "yyyy-MM-dd HH:mm:ss");
        if (!StringUtils.isEmpty7(changedDate)) {
            return changedDate;
        }

        changedDate = parseAndFormatDateAlt(date, "yyyy/MM/dd HH:mm:ss");
        if (!StringUtils.isEmpty7(changedDate)) {
            return changedDate;
        }

        return date;
    }

    /**
     * Parses with formatIn in Locale.US and reprints only the date, with month and day unpadded;
     * returns null after a ParseException. SimpleDateFormat parses from the start of the text and
     * can ignore trailing characters, and it is lenient by default, so an out-of-range field such
     * as month 13 rolls into the next year instead of failing.
     */
    private static String parseAndFormatDateAlt(String date, String formatIn) {

        final String formatFinal =
                chooseByLocale("yyyy/M/d", "d/M/yyyy");
        try {
            // 实例日期类型
            SimpleDateFormat dateFormatIn = new SimpleDateFormat(formatIn, Locale.US);
            Date e = dateFormatIn.parse(date);
            // 定义最后日期的格式
            SimpleDateFormat sdf2 = new SimpleDateFormat(formatFinal, Locale.US);
            String s = sdf2.format(e);

            return s;
        } catch (ParseException ex) {
            // 显示异常错误
            Logger.buildHeader("TimeCalculateUtils", "catch ParseException when formatRecordDate: " + ex.getMessage());
        }


        return null;
    }

    private static String parseAndFormatDate(String date, String formatIn) {

        final String formatFinal =
                chooseByLocale("yyyy/M/d", "d/M/yyyy");
        try {
            // 实例日期类型
            SimpleDateFormat dateFormatIn = new SimpleDateFormat(formatIn, Locale.US);
            Date e = dateFormatIn.parse(date);
            // 定义最后日期的格式
            SimpleDateFormat sdf2 = new SimpleDateFormat(formatFinal, Locale.US);
            String s = sdf2.format(e);

            return s;
        } catch (ParseException ex) {
            // 显示异常错误
            Logger.buildHeader("TimeCalculateUtils", "catch ParseException when formatRecordDate: " + ex.getMessage());
        }


        return null;
    }


    /**
     * 格式化时间  yyyy/M/d HH:mm:ss 或 d/M/yyyy HH:mm:ss
     * 
     * @param date date;
     * @return String
     */
    public static String formatRecordDateTime(String date) {
        // Like formatRecordDate, but the reordered date is followed by the 24-hour time.
        if (StringUtils.isEmpty7(date)) {
            return date;
        }
        String changedDate = null;

        // 转换格式
        changedDate = parseAndFormatDateTime(date, "yyyy-MM-dd HH:mm:ss");
        if (!StringUtils.isEmpty7(changedDate)) {
            return changedDate;
        }

        changedDate = parseAndFormatDateTime(date, "yyyy/MM/dd HH:mm:ss");
        if (!StringUtils.isEmpty7(changedDate)) {
            return changedDate;
        }

        return date;
    }


    /**
     * Hours, minutes and seconds stay zero-padded while month and day do not; null after a
     * ParseException.
     */
    private static String parseAndFormatDateTime(String date, String formatIn) {

        final String formatFinal =
                chooseByLocale("yyyy/M/d HH:mm:ss", "d/M/yyyy HH:mm:ss");
        try {
            // 实例日期类型
            SimpleDateFormat dateFormatIn = new SimpleDateFormat(formatIn, Locale.US);
            Date e = dateFormatIn.parse(date);
            // 定义最后日期的格式
            SimpleDateFormat sdf2 = new SimpleDateFormat(formatFinal, Locale.US);
            String s = sdf2.format(e);

            return s;
        } catch (ParseException ex) {
            // 显示异常错误
            Logger.buildHeader("TimeCalculateUtils", "catch ParseException when formatRecordDate: " + ex.getMessage());
        }


        return null;
    }


    /**
     * 自定义格式时间转换
     * @param timeStamp 时间
     * @return
     */
    public static String formatTimestamp(long timeStamp) {
        // timeStamp is milliseconds since the epoch, shown in the default time zone; the pattern
        // is always year-first and never goes through chooseByLocale.
        Date date = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Returns simplified when the language is Spanish, French or Portuguese, or when FrameworkUtils
     * reports a day-first language; otherwise normal.
     */
    public static String chooseByLocale(String normal, String simplified) {
        Locale locale = Locale.getDefault();
        // Compared with Locale.getLanguage(), which gives the lowercase language code, so every
        // region of these languages matches.
        String[] ymdSet = {"es", "fr", "pt"};

        boolean useSimplified = false;
        for(String tmp : ymdSet) {
           if(tmp.equals(locale.getLanguage())) {
               useSimplified = true;
               break;
           }
        }
        // FrameworkUtils is consulted only when none of the three codes matched.
        if(!useSimplified) {
            useSimplified = FrameworkUtils.isDayFirstLanguage();
        }
        if(useSimplified) {
            return simplified;
        }
        return normal;
    }

    /**
     * 获取当前时间前面或后面若干天的日期
     *
     * @param date 天数
     * @return 结果
     */
    
    public static String formatDateOffset(int date) {
        // date is a day count: 1 gives tomorrow and -1 yesterday, and Calendar.add carries the
        // change across month and year boundaries.
        Calendar calendar = Calendar.getInstance();

        String formatStr = chooseByLocale("yyyy/M/d", "d/M/yyyy");

        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(formatStr, Locale.getDefault());
        // 往后推算date天的日期
        calendar.add(Calendar.DAY_OF_MONTH, date);

        Date any = calendar.getTime();
        return simpleDateFormat.format(any);
    }


    /**
     * 判断时间是否已超过两天
     *
     * @param createTime String
     * @return boolean true 为已超过两天
     */
    public static boolean isOverTwoDays(String createTime) {
        // A null or empty createTime never counts as expired.
        if (TextUtils.isEmpty(createTime)) {
            return false;
        }
        // 转换创建时间
        long createTimeMillis = DateUtils.parseTimestamp(createTime);
        // 创建时间加两天
        long offsetMillis = createTimeMillis + 172800000L;
        // 172800000 ms is 2 × 24 × 60 × 60 × 1000; the result is true only when that later moment,
        // as DateUtils.isBeforeNow judges it, is already past.
        boolean isTwoDays = DateUtils.isBeforeNow(offsetMillis);
        if (isTwoDays) {
            Logger.info("TimeCalculateUtils", "time is over than two days  ");
            return true;
        } else {
            Logger.buildHeader("TimeCalculateUtils", "time is less than  two days");
            return false;
        }
    }

    /**
     * A random wait of 0 to 59 seconds, in ms, so that clients don't all call the server at one moment
     * (after a network change or a day change).
     */
    public static long randomDelay() {
        // nextInt(60) yields 0 to 59, and multiplying by the long 1000L gives 0 to 59000 ms in
        // one-second steps.
        return new java.security.SecureRandom().nextInt(60) * 1000L;
    }
}
