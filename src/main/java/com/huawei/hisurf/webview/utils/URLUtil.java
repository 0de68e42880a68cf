package com.huawei.hisurf.webview.utils;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.regex.Pattern;

@Api
public final class URLUtil {
    /**
     * Group 1 takes an optional opening quote and backreference 1 requires the same closing quote,
     * so group 2 is the bare filename either way.
     */
    private static final Pattern ATTACHMENT_FILENAME_PATTERN = Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
            Pattern.CASE_INSENSITIVE);

    public static boolean isHttp(final String url) {
        // The length check keeps substring from throwing on strings shorter than the scheme.
        return (url != null && url.length() > 6 && url.substring(0, 7).equalsIgnoreCase("http://"));
    }

    public static boolean isHttps(final String url) {
        return (url != null && url.length() > 7 && url.substring(0, 8).equalsIgnoreCase("https://"));
    }

    public static boolean isHttpOrHttps(final String url) {
        return url != null && url.length() != 0 && (isHttp(url) || isHttps(url));
    }

    public static String stripDefaultPort(final String pUrl) {
        String newurl = "";
        int where = -1;

        if (pUrl.indexOf(":80") > 0) {
            where = pUrl.indexOf(":80");
        }

        if (pUrl.indexOf(":443") > 0) {
            if (where > 0) {
                if (where >= pUrl.indexOf(":443")) {
                    where = pUrl.indexOf(":443");
                }
            } else {
                where = pUrl.indexOf(":443");
            }
        }

        // where is always below the length once set, so only where > 0 matters.
        if (where > 0 && where < pUrl.length()) {
            newurl += pUrl.substring(0, where);
            newurl += "/";
        } else {
            newurl += pUrl;
        }

        return newurl;
    }
}
