/*
 * Declares date formatting for three input forms: Calendar, Date and epoch milliseconds. Each form
 * has a String-returning method and a generic append method typed to return the caller's
 * Appendable type. Accessors expose the locale, the pattern and the time zone.
 */
package com.huawei.hms.network.networkkit.api;

import java.text.FieldPosition;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public interface DateFormatter {
    StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos);

    /**
     * The deprecated StringBuffer variants sit beside the generic append methods that take the
     * same input.
     */
    @Deprecated
    StringBuffer formatCalendarTo(Calendar calendar, StringBuffer stringBuffer);

    String formatCalendar(Calendar calendar);

    @Deprecated
    StringBuffer formatDateTo(Date date, StringBuffer stringBuffer);

    String formatDate(Date date);

    @Deprecated
    StringBuffer formatMillisTo(long millis, StringBuffer stringBuffer);

    String formatMillis(long millis);

    <B extends Appendable> B appendMillis(long millis, B appendable);

    <B extends Appendable> B appendDate(Date date, B appendable);

    <B extends Appendable> B appendCalendar(Calendar calendar, B appendable);

    Locale getLocale();

    String getPattern();

    TimeZone getTimeZone();
}
