package com.huawei.hms.network.networkkit.api;

/**
 * Fixed build constants for the servicehub module.
 */
public final class ServiceHubBuildConfig {
    /**
     * The build type
     */
    public static final String BUILD_TYPE = "release";
    /**
     * Whether this is a debug build
     */
    public static final boolean DEBUG = false;
    /**
     * Application package.
     */
    public static final String PACKAGE_NAME = "com.huawei.skytone.servicehub.core";
    /**
     * Empty string
     */
    public static final String EMPTY_STRING = "";
    /**
     * Version code
     */
    public static final int VERSION_CODE = 10100311;
    /**
     * Version name.
     */
    public static final String VERSION_NAME = "1.1.0.311";

    /**
     * Holds the same value as PACKAGE_NAME.
     */
    @Deprecated
    public static final String DEPRECATED_PACKAGE_NAME = "com.huawei.skytone.servicehub.core";
}
