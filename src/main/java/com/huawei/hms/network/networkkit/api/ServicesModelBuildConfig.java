/*
 * Build-time constants for the services model module: application id, release build type and
 * debugging off.
 */
package com.huawei.hms.network.networkkit.api;

public final class ServicesModelBuildConfig {
    public static final String APPLICATION_ID = "com.huawei.hiskytone.services.model";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
