package com.huawei.hisurf.webview.utils;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.regex.Pattern;

@Api
public final class URLUtil {
    /**
     * Matches a Content-Disposition value such as attachment; filename="a.txt" and captures the
     * name in group 2. The backreference requires the closing quote to match the opening one,
     * including its absence.
     */
    private static final Pattern ATTACHMENT_FILENAME_PATTERN = Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
            Pattern.CASE_INSENSITIVE);

    public static boolean isHttp(final String url) {
        // The length test keeps substring(0, 7) in range; for example, "http:/" has length 6 and
        // returns false before the substring is taken.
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

        if (defaultPortIndex(pUrl, ":80") > 0) {
            where = defaultPortIndex(pUrl, ":80");
        }

        // When both ports occur in the authority, the smaller index wins; an index of 0 is never
        // counted as a port.
        if (defaultPortIndex(pUrl, ":443") > 0) {
            if (where > 0) {
                if (where >= defaultPortIndex(pUrl, ":443")) {
                    where = defaultPortIndex(pUrl, ":443");
                }
            } else {
                where = defaultPortIndex(pUrl, ":443");
            }
        }

        if (where > 0 && where < pUrl.length()) {
            newurl += pUrl.substring(0, where);
            // A path, query or fragment after the port is kept; anything else after it, such as
            // the ",*" of a stored content-settings pattern, is dropped as before.
            String rest = pUrl.substring(where + (pUrl.startsWith(":443", where) ? 4 : 3));
            newurl += rest.startsWith("/") ? rest : "/" + (rest.startsWith("?") || rest.startsWith("#") ? rest : "");
        } else {
            newurl += pUrl;
        }

        return newurl;
    }

    private static int defaultPortIndex(final String pUrl, final String port) {
        // Without "://" the search starts at index 0. end stops at the first '/', '?' or '#' after
        // the scheme, which marks the end of the authority.
        int start = pUrl.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = start;
        while (end < pUrl.length() && "/?#".indexOf(pUrl.charAt(end)) < 0) {
            end++;
        }
        // The port must lie before any path and must not go on with more digits, as in ":8080".
        int where = pUrl.indexOf(port, start);
        int after = where + port.length();
        return where >= 0 && after <= end && (after == pUrl.length() || !Character.isDigit(pUrl.charAt(after)))
            ? where : -1;
    }
}
