/*
 * Build constants for a release build: the application id, with debug switched off.
 */
package com.huawei.hms.network.networkkit.api;

public final class HmsBuildConfig {
    public static final String APPLICATION_ID = "com.huawei.skytone.hms";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
