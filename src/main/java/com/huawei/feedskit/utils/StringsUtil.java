/*
 * Two display helpers: one shortens plain http URLs, and one masks the middle of a phone-number
 * string.
 */
package com.huawei.feedskit.utils;

import com.huawei.hicloud.base.utils.StringUtils;

/***
 * string util
 */
public class StringsUtil {

    private static final String HTTP_PREFIX = "http://";

    private static final String HTTPS_PREFIX = "https://";

    private static final String SLASH = "/";

    private static final String ELLIPSIS_SUFFIX = "/...";

    private static final int HTTP_PREFIX_LENGTH = HTTP_PREFIX.length();

    /***
     * get url short
     *
     * @param url url
     * @return url short
     */
    public static String getShortUrl(String url) {
        if (!url.startsWith(HTTPS_PREFIX) && url.startsWith(HTTP_PREFIX)
            && url.indexOf(SLASH, HTTP_PREFIX_LENGTH) >= 0) {
            return url.substring(HTTP_PREFIX_LENGTH, url.lastIndexOf(SLASH)) + ELLIPSIS_SUFFIX;
        }

        return url;
    }

    /**
     * get desensitization phone number
     *
     * @param telPhone tel Phone
     * @return Desensitization telPhone
     */
    public static String getAnonymousText(String telPhone) {
        // Only strings longer than 11 characters are masked: characters 5 to 10 become six
        // asterisks, e.g. a 12-character string keeps its first 5 and last 1. Shorter input
        // returns "".
        if (StringUtils.isNotEmpty(telPhone) && telPhone.length() > 11) {
            return telPhone.substring(0, 5) + "******" + telPhone.substring(11);
        }
        return "";
    }
}
