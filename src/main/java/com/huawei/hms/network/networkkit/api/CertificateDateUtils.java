/*
 * Validates and reformats credential dates around one canonical form, "uuuu.MM.dd", which is
 * always parsed with a strict resolver. parseToLocalDate is the shared parser: empty or unparsable
 * input falls back to today minus MAX_AGE_YEARS instead of throwing, so isValidDate, toCalendar
 * and isAdult always receive a date. getDisplayDate picks a source pattern by credential type and
 * rewrites matching input into the canonical form. Input that does not match is returned
 * unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.skytone.framework.ability.log.Logger;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 校验证件日期
 *
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class CertificateDateUtils {
    private static final String LOG_TAG = "CertificateDateUtils";
    /**
     * Number of years subtracted from today to build the fallback date for empty or unparsable
     * input.
     */
    private static final int MAX_AGE_YEARS = 20;

    /**
     * 是否为有效的日期
     *
     * @param date 日期
     * @return true: 是 false: 否
     */
    public static boolean isValidDate(String date) {
        // Both bounds are inclusive, so a date of today is valid and a date of tomorrow is not.
        LocalDate startLocalDate = parseDate("1900.01.01");
        long start = startLocalDate.toEpochDay();
        long current = LocalDate.now().toEpochDay();
        // An empty date becomes today minus 20 years, which falls inside the range and is reported
        // as valid. An unparsable date is reported as invalid.
        if (!StringUtils3.isEmpty(date) && !isParsable(date, "uuuu.MM.dd")) {
            return false;
        }
        long type = parseDate(date).toEpochDay();
        return type >= start && type <= current;
    }

    public static String formatDate(LocalDate localDate) {
        // "uuuu" is the proleptic year; under STRICT resolution a "yyyy" pattern would also need
        // an era, so "uuuu" is what keeps strict parsing working.
        return localDate.format(DateTimeFormatter.ofPattern("uuuu.MM.dd", Locale.US)
                .withResolverStyle(ResolverStyle.STRICT));
    }

    /**
     * Day-first input such as "05-03-2021" parses as 5 March and becomes "2021.03.05"; anything
     * else, including the canonical form, comes back as it was.
     */
    private static String parseDayFirst(String date) {
        if (!isParsable(date, "dd-MM-uuuu")) {
            return date;
        }
        LocalDate type = parseToLocalDate(date, "dd-MM-uuuu");
        return formatDate(type);
    }

    private static String parseMonthName(String date) {
        String lowerStr = date.toLowerCase(Locale.ROOT);
        String upperStr = date.toUpperCase(Locale.ROOT);
        // Lower-cases the text, then replaces every occurrence of the character at index 3 with
        // its upper-case form, so "12 JAN 2020" becomes "12 Jan 2020", which the US-locale "MMM"
        // pattern accepts; input shorter than four characters throws
        // StringIndexOutOfBoundsException here.
        String middleShowTmp = lowerStr.replace(lowerStr.charAt(3), upperStr.charAt(3));

        if (!isParsable(middleShowTmp, "dd MMM uuuu")) {
            return date;
        }
        LocalDate type = parseToLocalDate(middleShowTmp, "dd MMM uuuu");
        // Continuing the example, this returns "2020.01.12".
        return formatDate(type);
    }

    private static boolean isParsable(String date, String format) {
        try {
            // STRICT rejects impossible dates such as "2021.02.30" instead of adjusting them to
            // the last valid day of the month.
            LocalDate.parse(date, DateTimeFormatter.ofPattern(format, Locale.US).withResolverStyle(ResolverStyle.STRICT));
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static LocalDate parseDate(String date) {
        return parseToLocalDate(date, "uuuu.MM.dd");
    }

    /**
     * toCalendar
     *
     * @param date date
     * @return GregorianCalendar
     */
    public static GregorianCalendar toCalendar(String date) {
        LocalDate localDate;

        if (StringUtils3.isEmpty(date)) {
            localDate = LocalDate.now().minusYears(MAX_AGE_YEARS);
        } else {
            localDate = parseDate(date);
        }
        GregorianCalendar calendar = new GregorianCalendar();
        // Calendar months are zero-based, so March (3) is set as 2; hour, minute and second keep
        // the current time of day from the new calendar.
        calendar.set(localDate.getYear(), localDate.getMonthValue() - 1, localDate.getDayOfMonth());
        return calendar;
    }

    /**
     * 证件日期转换为展示格式
     *
     * @param type 证件类型
     * @param date 日期
     * @return 展示用的日期
     */
    public static String getDisplayDate(CredentialType type, String date) {
        Logger.info(LOG_TAG, "getShow day:" + date);
        // Both null and empty input are returned as they came.
        if (StringUtils3.isEmpty(date)) {
            return date;
        }
        // Any type not named in these branches goes through parseMonthName.
        if (type == CredentialType.HK_MACAO_CARD) {
            return date;
        } else if (type == CredentialType.HK_ID_CARD) {
            return parseDayFirst(date);
        } else if (type == CredentialType.OTHER_CARD) {
            return date;
        } else {
            return parseMonthName(date);
        }
    }

    /**
     * 日期是否晚于16年前的今天
     *
     * @param date Date
     * @return true: 未满16岁, false: 已满16岁
     */
    public static boolean isAdult(String date) {
        // Returns true when the date is strictly after today minus 16 years, so on the sixteenth
        // anniversary the result is already false; empty or unparsable input falls back to today
        // minus 20 years and gives false.
        long adultDay = LocalDate.now().minusYears(16).toEpochDay();

        return parseDate(date).toEpochDay() > adultDay;
    }

    private static LocalDate parseToLocalDate(String date, String format) {
        if (StringUtils3.isEmpty(date)) {
            return LocalDate.now().minusYears(MAX_AGE_YEARS);
        }
        DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern(format, Locale.US).withResolverStyle(ResolverStyle.STRICT);
        try {
            return LocalDate.parse(date, dateTimeFormat);
        } catch (DateTimeParseException e) {
            // The exception is logged, and the method returns the same fallback as for empty
            // input.
            Logger.info(LOG_TAG, "parseToLocalDate exception:" + e);
            return LocalDate.now().minusYears(MAX_AGE_YEARS);
        }
    }
}
