/*
 * Stand-in for GrsRegionUtils of HMS ML kit (com.huawei.hms.ml.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.grs;

public class GrsRegionUtils {
    public static java.lang.String getGrsCountryCode() {
        // Always null; the real method returns a country code.
        return null;
    }
}
