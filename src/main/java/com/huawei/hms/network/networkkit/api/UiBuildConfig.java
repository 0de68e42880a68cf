package com.huawei.hms.network.networkkit.api;

/**
 * Compile-time constants are inlined into classes that use them, so those classes must be
 * recompiled after a change here.
 */
public final class UiBuildConfig {

    public static final boolean DEBUG = false;

    /**
     * BUILD_TYPE : the build type, {@code release}
     */
    public static final String BUILD_TYPE = "release";

    /**
     * PACKAGE_NAME : the package name, {@code com.huawei.hiskytone.ui}
     */
    public static final String PACKAGE_NAME = "com.huawei.hiskytone.ui";

    /**
     * ONLINE_CHINA_SUFFIX : the online china suffix, {@code _onlineChina}
     */
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";

    /**
     * "_onlineChina" contains "_online", so a contains or startsWith test on this suffix also
     * matches the China variant; test ONLINE_CHINA_SUFFIX first.
     */
    public static final String ONLINE_SUFFIX = "_online";

    public static final String CHINA_REGION = "china";
    public static final String APP_ID = "YOUR_APP_ID";
}
