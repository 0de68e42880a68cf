/*
 * Compile-time build constants for the china release flavor of the controller API module. Because
 * they are static final primitives and strings, callers inline them when they compile.
 */
package com.huawei.hms.network.networkkit.api;

public final class ControllerApiBuildConfig {
    public static final String APPLICATION_ID = "com.huawei.hiskytone.controller.api.china";

    public static final String BUILD_TYPE = "release";

    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";

    public static final String ONLINE_SUFFIX = "_online";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "china";

    public static final String APP_ID = "10397175";
}
