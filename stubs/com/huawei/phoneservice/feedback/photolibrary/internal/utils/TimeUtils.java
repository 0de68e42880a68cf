/*
 * Stand-in for the Huawei FAQ/feedback SDK's time helper (com.huawei.phoneservice.feedback.photolibrary.internal.utils),
 * outside code that no Maven registry serves: a time as the feedback server sends it (milliseconds since
 * the epoch, or "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd'T'HH:mm:ss" local time) tested for today or formatted
 * with a pattern; a time that can not be read is not today and formats as "".
 */
package com.huawei.phoneservice.feedback.photolibrary.internal.utils;

import android.content.Context;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"};

    private TimeUtils() {
    }

    public static boolean isToday(String time, Context context) {
        Date date = parse(time);
        if (date == null) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
            && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static String format(String time, String pattern, Context context) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.ROOT).parse(text);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
