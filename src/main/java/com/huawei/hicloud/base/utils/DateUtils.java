package com.huawei.hicloud.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * Formats the time in the device's time zone with the given pattern; Locale.US keeps the
     * digits ASCII.
     */
    public static String formatDateTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }
}
