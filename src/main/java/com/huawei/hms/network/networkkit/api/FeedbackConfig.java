package com.huawei.hms.network.networkkit.api;

/**
 * 编译宏定义
 *
 */
public final class FeedbackConfig {
    /**
     * 是否可调试
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * 编译类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * FeedBack的包名
     */
    public static final String FEEDBACK_PACKAGE = "com.huawei.hiskytone.feedback";

    /**
     * online的后缀
     */
    public static final String ONLINE_SUFFIX = "_online";

    /**
     * onlineChina的后缀
     */
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";

    /**
     * region
     */
    public static final String REGION = "china";

    /**
     * appId
     */
    public static final String APP_ID = "YOUR_APP_ID";
}
