package com.huawei.hicloud.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hicloud.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL实用工具类
 *
 */
public class CommonUrlUtils {
    private static final String TAG = "CommonUrlUtils";

    /**
     * 正则表达式来匹配字符串是否为http或https链接
     */
    private static final Pattern HTTP_URL_PATTERN = Pattern.compile("^(http|https)://", Pattern.CASE_INSENSITIVE);

    /**
     * 清空URL中查询参数的值
     *
     * @param urlString url参数
     * @return string
     */
    public static String filterUrl(String urlString) {
        // Null and empty input are returned as given.
        if (urlString == null || urlString.length() == 0) {
            return urlString;
        }
        Uri uri = Uri.parse(urlString);
        Uri.Builder builder = uri.buildUpon();
        // The query is cleared first, then each distinct name is added back with an empty value.
        // Names come from a set, so a repeated name such as "a=1&a=2" appears once, as "a=".
        builder.clearQuery();
        try {
            // getQueryParameterNames throws UnsupportedOperationException for opaque URIs such as
            // "mailto:x"; the original string is then returned.
            for (String name : uri.getQueryParameterNames()) {
                builder.appendQueryParameter(name, "");
            }
            return builder.build().toString();
        } catch (UnsupportedOperationException e1) {
            Logger.e(TAG, "UnsupportedOperationException occurred");
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }
        return urlString;
    }

    /**
     * 判断字符串是否是http或https链接
     *
     * @param urlString url参数
     * @return boolean
     */
    public static boolean isHttpUrl(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }
        Matcher matcher = HTTP_URL_PATTERN.matcher(urlString);
        return matcher.find();
    }
}
