package com.huawei.hms.network.networkkit.api;

/**
 * 编译宏定义
 *
 */
public final class FlowLayoutConfig {
    /**
     * 是否可调试
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * 编译类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * flow layout的包名
     */
    public static final String FLOW_LAYOUT_PACKAGE = "com.huawei.hiskytone.widget.flowLayout";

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
