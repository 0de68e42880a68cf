package com.huawei.hms.network.networkkit.api;

/**
 * common-encrypt library build configure class.
 * 通用加密库 构建配置
 */
public final class EncryptBuildConfig {

    public static final String PACKAGE_NAME = "com.huawei.secure.android.common.encrypt";

    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = PACKAGE_NAME;

    /**
     * 是否调试模式
     */
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    /**
     * VERSION_CODE encodes the same digits as VERSION_NAME.
     */
    public static final String VERSION_NAME = "1.3.0.302";

    public static final int VERSION_CODE = 10300302;

    /**
     * 渠道，参数为空
     * The product flavor of this build.
     */
    public static final String FLAVOR = "";
}
