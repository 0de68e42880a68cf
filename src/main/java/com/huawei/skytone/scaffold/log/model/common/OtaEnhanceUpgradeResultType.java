/*
 * Holds the result of an OTA enhanced upgrade as shared constants, each with a Chinese label. Code
 * 0 is success and codes 1 to 4 are failure reasons, so unlike the process result type this set
 * includes a success value. No method maps a code back to a constant.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * OTA增强升级结果类型
 */

public class OtaEnhanceUpgradeResultType extends NameValueSimplePair {
    private static final long serialVersionUID = -105658662973469634L;

    /**
     * 升级成功
     */
    public static final OtaEnhanceUpgradeResultType SUCCESS = new OtaEnhanceUpgradeResultType(0, "成功"); //pragma:enum

    /**
     * 应用不存在
     */
    public static final OtaEnhanceUpgradeResultType FAILED_APP_NOT_EXIST = new OtaEnhanceUpgradeResultType(1, "应用不存在"); //pragma:enum

    /**
     * 版本不匹配
     */
    public static final OtaEnhanceUpgradeResultType FAILED_VER_NOT_MATCH = new OtaEnhanceUpgradeResultType(2, "版本不匹配"); //pragma:enum

    /**
     * 非预置应用
     */
    public static final OtaEnhanceUpgradeResultType FAILED_NOT_PRESET = new OtaEnhanceUpgradeResultType(3, "非预置应用"); //pragma:enum

    /**
     * 安装失败
     */
    public static final OtaEnhanceUpgradeResultType FAILED_INSTALL_FAILED = new OtaEnhanceUpgradeResultType(4, "安装失败"); //pragma:enum

    /**
     * 构造函数
     */
    public OtaEnhanceUpgradeResultType(int value, String name) {
        super(value, name);
    }
}
