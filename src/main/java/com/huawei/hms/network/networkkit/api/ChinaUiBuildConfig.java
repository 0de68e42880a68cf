/*
 * Build-time constants for the china-flavor UI module: application id, release build type with
 * debugging off, flavor name, the two online flavor suffixes and a version id.
 */
package com.huawei.hms.network.networkkit.api;

public final class ChinaUiBuildConfig {
    public static final String APPLICATION_ID = "com.huawei.hiskytone.china.ui";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "china";
    public static final String FLAVOR_ONLINE_CHINA_SUFFIX = "_onlineChina";
    public static final String FLAVOR_ONLINE_SUFFIX = "_online";
    public static final String VERSION_ID = "10397175";
}
