/*
 * Formats durations and date strings for display, and produces random delays in milliseconds. Date
 * strings in dash or slash form are parsed with a US locale and rewritten in an order chosen by
 * the default language through getDesDateFormat. When a string cannot be parsed, it is returned
 * unchanged. The random helpers scale SafeRandom.nextFloat into a time span in milliseconds.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeRandom;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class TimeCalculateUtils {
    private static final long NUM_60 = 60;
    private static final long NUM_ZERO = 0;
    private static final String TAG = "TimeCalculateUtils";

    public static String formatCountdownTime(long millis) {
        long seconds = millis / 1000;
        // Converts milliseconds to whole seconds, then to minutes and seconds, so 125000 gives
        // "02:05". Minutes are not wrapped at 60, so 3700000 gives "61:40".
        return String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf((int) (seconds / 60)), Integer.valueOf((int) (seconds % 60)));
    }

    @Nullable
    private static String formatDataTime(String time, String srcFormat) {
        // Only the date part is kept, so the time of day in the input is dropped from the result.
        String desDateFormat = getDesDateFormat("yyyy/MM/dd", "dd/MM/yyyy");
        String result = null;
        try {
            Date parse = new SimpleDateFormat(srcFormat, Locale.US).parse(time);
            result = new SimpleDateFormat(desDateFormat, Locale.US).format(parse);
        } catch (ParseException e) {
            // A parse failure leaves the result null, which the callers treat as "try the next
            // source format".
            Logger.d(TAG, "catch ParseException when formatRecordDate: " + e.getMessage());
        }
        return result;
    }

    @Nullable
    private static String formatDetailedDataTime(String time, String srcFormat) {
        String desDateFormat = getDesDateFormat("yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
        String result = null;
        try {
            Date parse = new SimpleDateFormat(srcFormat, Locale.US).parse(time);
            result = new SimpleDateFormat(desDateFormat, Locale.US).format(parse);
        } catch (ParseException e) {
            Logger.d(TAG, "catch ParseException when formatRecordDate: " + e.getMessage());
        }
        return result;
    }

    @Nullable
    public static String formatDetailedValidTime(String time) {
        if (StringUtils.isEmpty(time)) {
            return time;
        }
        // Tries the dash form first and then the slash form. If both fail, the input string is
        // returned as it is.
        String formatDetailedDataTime = formatDetailedDataTime(time, "yyyy-MM-dd HH:mm:ss");
        if (!StringUtils.isEmpty(formatDetailedDataTime)) {
            return formatDetailedDataTime;
        }
        String slashFormatted = formatDetailedDataTime(time, "yyyy/MM/dd HH:mm:ss");
        return !StringUtils.isEmpty(slashFormatted) ? slashFormatted : time;
    }

    public static String[] formatTimeMinute(long seconds) {
        String[] result = new String[2];
        // Gives minutes and seconds as two-digit strings, so 125 gives ["02", "05"]. Minutes are
        // not wrapped at 60.
        long secondPart = seconds % 60;
        long minutePart = seconds / 60;
        try {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            result[0] = decimalFormat.format(minutePart);
            result[1] = decimalFormat.format(secondPart);
        } catch (IllegalArgumentException e) {
            result[0] = String.valueOf(minutePart);
            result[1] = String.valueOf(secondPart);
        }
        return result;
    }

    @Nullable
    public static String formatValidTime(String time) {
        if (StringUtils.isEmpty(time)) {
            return time;
        }
        String formatDataTime = formatDataTime(time, "yyyy-MM-dd HH:mm:ss");
        if (!StringUtils.isEmpty(formatDataTime)) {
            return formatDataTime;
        }
        String slashFormatted = formatDataTime(time, "yyyy/MM/dd HH:mm:ss");
        return !StringUtils.isEmpty(slashFormatted) ? slashFormatted : time;
    }

    public static String getDesDateFormat(String defaultFormat, String dayFirstFormat) {
        Locale locale = Locale.getDefault();
        // Spanish, French and Portuguese as the default language select the day-first pattern.
        // Every other language gets the year-first pattern.
        for (String language : new String[]{"es", "fr", "pt"}) {
            if (language.equals(locale.getLanguage())) {
                return dayFirstFormat;
            }
        }
        return defaultFormat;
    }

    public static long getHour(long minutes, long limit) {
        // Minutes are capped at limit before being converted to whole hours, so getHour(150, 120)
        // gives 2.
        if (minutes > limit) {
            minutes = limit;
        }
        return minutes / 60;
    }

    public static long getMinite(long minutes, long limit) {
        // Above the limit, the minute part is 0. Otherwise it is the remainder after whole hours,
        // so getMinite(90, 120) gives 30.
        return minutes > limit ? 0L : minutes % 60;
    }

    public static long getRandomTime() {
        Calendar calendar = Calendar.getInstance();
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
        int hour = calendar.get(11);
        // only spread within the first half hour after midnight
        long minutesLeft = hour == 0 ? 30 - calendar.get(12) : 0L;
        // After half past midnight the difference goes negative and is clamped to 0, so the method
        // returns no delay.
        if (minutesLeft <= 0) {
            minutesLeft = 0;
        }
        // The product is truncated to whole minutes before being converted to milliseconds. At
        // 00:10, the 20 remaining minutes give a delay of at most 20 × 60000 ms in whole-minute
        // steps.
        return (long) (SafeRandom.nextFloat() * minutesLeft) * 60L * 1000L;
    }

    public static long getRandomTimeInHour() {
        // Scales the random float by 3600000, the number of milliseconds in an hour.
        return (long) (SafeRandom.nextFloat() * 60.0f * 60.0f * 1000.0f);
    }

    public static boolean isSameDate(Date date, Date otherDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTime(otherDate);
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, compared in the default time zone.
        return calendar.get(1) == otherCalendar.get(1) && calendar.get(2) == otherCalendar.get(2) && calendar.get(5) == otherCalendar.get(5);
    }

    public static String ms2Date(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static int secondToMinite(int seconds) {
        // Integer division truncates, so 119 seconds gives 1.
        return seconds / 60;
    }
}
