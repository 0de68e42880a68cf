package com.huawei.hms.network.networkkit.api;

/**
 * 编译配置
 *
 */
public final class ChinaBuildConfig {
    /**
     * DEBUG
     */
    public static final boolean DEBUG = false;

    /**
     * APPLICATION_ID
     */
    public static final String APPLICATION_ID = "com.huawei.hiskytone.services.http.skytone.china";

    /**
     * BUILD_TYPE
     */
    public static final String BUILD_TYPE = "release";

    /**
     * REGION
     */
    public static final String REGION = "china";

    /**
     * VAR_ONLINE
     */
    public static final String VAR_ONLINE = "_online";

    /**
     * VAR_ONLINE_CHINA
     */
    public static final String VAR_ONLINE_CHINA = "_onlineChina";

    /**
     * BUILD_NUMBER
     */
    public static final String BUILD_NUMBER = "10397175";
}
