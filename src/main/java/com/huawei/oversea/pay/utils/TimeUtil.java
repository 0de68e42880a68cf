/*
 * Formats the current moment with a SimpleDateFormat pattern in US locale and the default time
 * zone. A null or empty pattern falls back to "yyyy-MM-dd".
 */
package com.huawei.oversea.pay.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String formatNow(String format) {
        SimpleDateFormat sdf;
        if (TextUtils.isEmpty(format)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        } else {
            sdf = new SimpleDateFormat(format, Locale.US);
        }
        return sdf.format(new Date());
    }
}
