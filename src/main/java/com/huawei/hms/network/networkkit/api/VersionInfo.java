/*
 * Exposes one fixed version string through a static getter.
 */
package com.huawei.hms.network.networkkit.api;

public class VersionInfo {
    private static final String VERSION = "1.1.5.304";

    public static String getVersion() {
        return VERSION;
    }
}
