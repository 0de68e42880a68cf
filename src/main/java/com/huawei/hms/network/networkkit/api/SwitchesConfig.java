package com.huawei.hms.network.networkkit.api;

/**
 * SWITCHES module's env parameters
 *
 */
public final class SwitchesConfig {

    /**
     * Build Type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Build Id
     */
    public static final String BUILD_ID = "10397175";

    /**
     * a value which represents for debug mode
     */
    public static final boolean DEBUG = false;

    /**
     * package name
     */
    public static final String PACKAGE_NAME = "com.huawei.hiskytone.services.switches";

    /**
     * build region
     */
    public static final String REGION = "china";

    /**
     * online suffix
     */
    public static final String ONLINE_SUFFIX = "_online";

    /**
     * online china suffix
     */
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
}
