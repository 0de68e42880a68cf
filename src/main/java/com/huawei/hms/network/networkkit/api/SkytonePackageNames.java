package com.huawei.hms.network.networkkit.api;

/**
 * SkytonePackageNames
 * 定义 Skytone 应用的各模块包名
 */
public class SkytonePackageNames {

    /**
     * 主包
     */
    public static final String MAIN_PACKAGE = "com.huawei.skytone.main";

    /**
     * 服务包 A
     */
    public static final String SERVICE_PACKAGE_A = "com.huawei.skytone.service";

    /**
     * 服务包 B
     */
    public static final String SERVICE_PACKAGE_B = "com.huawei.skytone.service";

    /**
     * 服务包 C
     */
    public static final String SERVICE_PACKAGE_C = "com.huawei.skytone.service";

    /**
     * 服务包 D
     */
    public static final String SERVICE_PACKAGE_D = "com.huawei.skytone.service";

    /**
     * UI 包
     */
    public static final String UI_PACKAGE = "com.huawei.skytone.ui";

    /**
     * Hw Policy包
     */
    public static final String HW_POLICY_PACKAGE = "com.huawei.skytone.hwpolicyservice";
}
