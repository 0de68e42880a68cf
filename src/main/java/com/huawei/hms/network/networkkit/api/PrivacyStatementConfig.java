/*
 * Build constants for the privacy statement widget: its package name, the online suffixes, a
 * release build, the app id and the china region.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * BuildConfig
 */
@SuppressWarnings("checkstyle:TypeName")
public final class PrivacyStatementConfig {
    public static final String PACKAGE_NAME = "com.huawei.hiskytone.widget.privacystatement";
    public static final boolean DEBUG_ENABLED = false;
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
    public static final String ONLINE_SUFFIX = "_online";
    public static final String BUILD_TYPE = "release";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String REGION = "china";
}
