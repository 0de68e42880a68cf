/*
 * Stand-in for StringUtil of the code value platform SDK (com.huawei.codevalueplatform), outside code that no Maven
 * registry serves: the base URL (https, ending in "/") of a host name that the SDK's REST APIs are built on.
 */
package com.huawei.codevalueplatform.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String createBaseUrlFromHostname(String hostname) {
        String host = hostname == null ? "" : hostname.trim();
        String url = host.contains("://") ? host : "https://" + host;
        return url.endsWith("/") ? url : url + "/";
    }
}
