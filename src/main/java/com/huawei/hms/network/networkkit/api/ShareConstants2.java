/*
 * Build constants for the share module: release build type, debug off, its package name, an app
 * id, and the suffixes and region key used for online and China-online variants.
 */
package com.huawei.hms.network.networkkit.api;

public final class ShareConstants2 {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_MODE = false;
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
    public static final String ONLINE_SUFFIX = "_online";
    public static final String PACKAGE_NAME = "com.huawei.hiskytone.service.share";
    public static final String REGION_CHINA = "china";
}
