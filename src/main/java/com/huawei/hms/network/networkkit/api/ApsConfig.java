package com.huawei.hms.network.networkkit.api;

/**
 * Env Parameters used to compile aps module.
 *
 */
public final class ApsConfig {

    /**
     * Build Type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Build Id
     */
    public static final String BUILD_ID = "10397175";

    /**
     * if true, the apk is debug version
     */
    public static final boolean DEBUG = false;

    /**
     * package name
     */
    public static final String PACKAGE_NAME = "com.huawei.aps.api";

    /**
     * build region
     */
    public static final String REGION = "china";

    /**
     * Version ONLINE SUFFIX
     */
    public static final String ONLINE_SUFFIX = "_online";

    /**
     * Online China suffix
     */
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
}
