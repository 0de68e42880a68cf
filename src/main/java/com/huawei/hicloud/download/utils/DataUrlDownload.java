/*
 * Splits a data: URL into a type and a payload string, and turns base64 text into bytes.
 * getDataUrlInfo tries the ";base64," form first. Any other data: URL has its percent-encoded
 * payload decoded and passed through StringUtils.base64Encode before it is stored.
 */
package com.huawei.hicloud.download.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * data_url类
 *
 */
public class DataUrlDownload {
    private static final String TAG = "DataUrlDownload";

    /**
     * Group 1 is the lazy text between "data:" and the first comma, possibly empty; group 2 is the
     * rest.
     */
    private static final String DATA_URL_FORMAT_DATA = "^data:(.*?),(.*)";
    /**
     * Group 1 stops at the first ";base64," marker; group 2 is kept exactly as written.
     */
    private static final String DATA_URL_FORMAT = "^data:(.*?);base64,(.*)";
    private static final Pattern DATA_URL_PATTERN_DATE = Pattern.compile(DATA_URL_FORMAT_DATA);
    private static final Pattern DATA_URL_PATTERN = Pattern.compile(DATA_URL_FORMAT);

    /**
     * data_url信息
     *
     */
    public static class DataInfo {
        private String data;
        private String mimeType;
        private String type;

        /**
         * type starts equal to mimeType and can be replaced later through setType.
         */
        DataInfo(String mimeType, String data) {
            this.data = data;
            this.mimeType = mimeType;
            this.type = mimeType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }

    /**
     * 确认data_url是否正确
     */
    public static DataInfo getDataUrlInfo(String url) {
        Matcher urlMatcher = DATA_URL_PATTERN.matcher(url);
        if (urlMatcher.find()) {
            Logger.i(TAG, "isDataUrl(), TYPE=" + urlMatcher.group(1) + ",  DATA=" + urlMatcher.group(2));
            return new DataInfo(urlMatcher.group(1), urlMatcher.group(2));
        }
        urlMatcher = DATA_URL_PATTERN_DATE.matcher(url);
        if (urlMatcher.find()) {
            String type = urlMatcher.group(1);
            // For "data:,a+b%20c" group 1 is empty, so the type becomes "text/plain".
            if (StringUtils.isEmpty(type)) {
                type = "text/plain";
            }
            try {
                // Each "+" becomes "%2B" first because URLDecoder would turn it into a space;
                // "a+b%20c" decodes to "a+b c".
                return new DataInfo(type,
                        StringUtils.base64Encode(URLDecoder.decode(urlMatcher.group(2).replace("+", "%2B"), "utf-8")));
            } catch (UnsupportedEncodingException e) {
                Logger.e(TAG, "UnsupportedEncodingException");
            }
        }
        // Null means neither pattern matched or decoding failed.
        return null;
    }

    /**
     * 将base64转化为字节数组
     * @return 字节数组
     */
    public static byte[] convertBase64ToBytes(String base64) {
        // Null or empty input gives an empty array rather than null; malformed base64 makes
        // Base64.decode throw IllegalArgumentException.
        if(TextUtils.isEmpty(base64)) {
            Logger.e(TAG, "convertBase64ToBytes(), data or path is null");
            return new byte[0];
        }
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
