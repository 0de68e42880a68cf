/*
 * Build constants for the core package: a release build with debugging off, version code -1 and a
 * fixed version name.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * BuildConfig.
 */
public final class AgConnectConfig {
    public static final String PACKAGE_NAME = "com.huawei.agconnect.core";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "1.9.1.301";
}
