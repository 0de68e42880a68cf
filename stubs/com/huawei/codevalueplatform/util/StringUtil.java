/*
 * Stand-in for the code-value platform SDK's string helper (com.huawei.codevalueplatform.util), outside
 * code that no Maven registry serves: the HTTPS base address of a host name ("https://<host>/").
 */
package com.huawei.codevalueplatform.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String createBaseUrlFromHostname(String hostname) {
        return "https://" + hostname + "/";
    }
}
