package com.huawei.hms.network.networkkit.api;

/**
 * 来源类型
 *
 */
public class SourceTypes {
    /** 基础库 */
    public static final String TYPE_LIBRARY = "library";

    /** 服务 */
    public static final String TYPE_SERVICE = "service";

    /**
     * 服务Provider
     */
    public static final String TYPE_PROVIDER = "provider";

    /**
     * UI
     */
    public static final String TYPE_UI = "ui";

    /**
     * 第三方应用
     */
    public static final String TYPE_THIRD = "third";

    /**
     * HwPolicyService
     */
    public static final String TYPE_HW_POLICY_SERVICE = "hwpolicyservice";
}
