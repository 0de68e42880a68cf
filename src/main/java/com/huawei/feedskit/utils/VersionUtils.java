/*
 * Turns a dotted version name into a fixed-layout numeric string. versionNameToCode splits the
 * name on dots and reads the first four segments through getSegment. Each segment is cut to its
 * leading digits by extractLeadingDigits and parsed by parseIntOrDefault.
 */
package com.huawei.feedskit.utils;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;

/**
 * Version Utils
 */
public class VersionUtils {
    /**
     * Gives empty for a null array or an out-of-range index, so a name with fewer than four
     * segments ends up with 0 in the missing places.
     */
    private static String getSegment(final String[] value, final int index) {
        if (value == null) {
            return "";
        }
        if (index >= 0 && index < value.length) {
            return value[index];
        }
        return "";
    }

    private static int parseIntOrDefault(final String value, final int defaultValue) {
        int result;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Stops at the first non-digit, so "3-beta" gives "3" and "beta" gives empty; the empty string
     * then fails Integer.parseInt and falls back to the default.
     */
    private static String extractLeadingDigits(final String segment) {
        String result = "";
        if (segment != null && segment.length() >= 1) {
            for (int i = 0; i < segment.length(); i++) {
                if (segment.charAt(i) > '9' || segment.charAt(i) < '0') {
                    break;
                }
                result += segment.charAt(i);
            }
        }
        return result;
    }

    /**
     * Version name to int  version code
     *
     * @param versionName App version name
     * @return version code
     */
    public static String versionNameToCode(final String versionName) {
        String formatVersion;
        if (StringUtils.isEmpty(versionName)) {
            formatVersion = "";
        } else {
            String[] splitVersion = versionName.split("\\.");
            int firstNo = parseIntOrDefault(extractLeadingDigits(getSegment(splitVersion, 0)), 0);
            int secondNo = parseIntOrDefault(extractLeadingDigits(getSegment(splitVersion, 1)), 0);
            int thirdNo = parseIntOrDefault(extractLeadingDigits(getSegment(splitVersion, 2)), 0);
            int no = parseIntOrDefault(extractLeadingDigits(getSegment(splitVersion, 3)), 0);
            formatVersion = String.format(Locale.US, "%d%02d%02d%03d", firstNo, secondNo, thirdNo, no);
        }
        return formatVersion;
    }
}
