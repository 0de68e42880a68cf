/*
 * Parses a decimal string to int and falls back to -1 on any failure.
 */
package com.huawei.hms.network.networkkit.api;

public class CloudSettingsParser {
    public static int parseIntOrDefault(String param) {
        int res = -1;
        try {
            // Null, blank, non-numeric or out-of-range input such as "3000000000" throws, which
            // leaves res at -1; a real "-1" input cannot be told apart from that failure.
            res = Integer.parseInt(param);
        } catch (Exception e) {
            AccountPickerLog.error("CloudSettings-Util", "paseInt error " + e.getClass().getSimpleName(), true);
        }
        return res;
    }

}
