package com.huawei.hms.network.networkkit.api;

/**
 * UcsBuildConfig
 *
 */
public final class UcsBuildConfig {
    /**
     * DEBUG
     */
    public static final boolean DEBUG = false;

    /**
     * APPLICATION_ID
     */
    public static final String APPLICATION_ID = "com.huawei.wisesecurity.ucs.common";

    /**
     * BUILD_TYPE
     */
    public static final String BUILD_TYPE = "release";
}
