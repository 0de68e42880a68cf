package com.huawei.hms.network.networkkit.api;

/**
 * 编译配置
 *
 */
public final class SecureBaseBuildConfig {
    /**
     * DEBUG
     */
    public static final boolean DEBUG = false;

    /**
     * LIBRARY_PACKAGE_NAME
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.secure.android.common.base";

    /**
     * APPLICATION_ID
     */
    @Deprecated
    public static final String APPLICATION_ID = "com.huawei.secure.android.common.base";

    /**
     * BUILD_TYPE
     */
    public static final String BUILD_TYPE = "release";

    /**
     * FLAVOR
     */
    public static final String FLAVOR = "";

    /**
     * VERSION_CODE
     */
    public static final int VERSION_CODE = 10300302;

    /**
     * VERSION_NAME
     */
    public static final String VERSION_NAME = "1.3.0.302";
}
