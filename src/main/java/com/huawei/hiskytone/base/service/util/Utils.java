/*
 * Both helpers accept null input and return a neutral result, 0 or null, instead of throwing.
 */
package com.huawei.hiskytone.base.service.util;

import com.huawei.cloudwifi.util.WifiUtils;

/**
 * Wi-Fi scan helpers of the hotspot logic: the security type of a scan result's capabilities and
 * an SSID without its quotes.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * The security type of a capabilities string: 1 WEP, 2 PSK, 3 EAP, 0 open.
     */
    public static int getSecurityType(String capabilities) {
        // Null is treated as an open network.
        if (capabilities == null) {
            return 0;
        }
        // Checks run in the order WEP, PSK, EAP and the first match wins: "[WPA2-PSK-CCMP]" gives
        // 2, "[WPA2-EAP-CCMP]" gives 3, "[ESS]" gives 0.
        if (capabilities.contains("WEP")) {
            return 1;
        } else if (capabilities.contains("PSK")) {
            return 2;
        } else if (capabilities.contains("EAP")) {
            return 3;
        }
        return 0;
    }

    /**
     * The SSID as scan results name it, without the quotes the Wi-Fi configuration adds.
     */
    public static String formatSsid(String ssid) {
        // Null passes through as null, so callers need not check before formatting.
        return ssid == null ? null : WifiUtils.removeQuotes(ssid);
    }
}
