/*
 * Holds the failure outcomes of an OTA enhanced upgrade process as shared constants with codes 1
 * to 5 and Chinese labels, built on the parent name-value pair type. No method here maps a code
 * back to a constant, and no constant uses code 0.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * OTA增强升级过程结果类型
 */

public class OtaEnhanceProcessResultType extends NameValueSimplePair {
    private static final long serialVersionUID = 7944281613661509052L;

    /**
     * 升级SDK检测新版本失败
     */
    public static final OtaEnhanceProcessResultType CHECK_UPDATE_FAILED = new OtaEnhanceProcessResultType(1, "升级SDK检测新版本失败"); //pragma:enum

    /**
     * 下载失败
     */
    public static final OtaEnhanceProcessResultType DOWNLOAD_FAILED = new OtaEnhanceProcessResultType(2, "下载失败"); //pragma:enum

    /**
     * 存在运行中应用
     */
    public static final OtaEnhanceProcessResultType TARGET_APP_RUNNING = new OtaEnhanceProcessResultType(3, "存在运行中应用"); //pragma:enum

    /**
     * 安装失败
     */
    public static final OtaEnhanceProcessResultType INSTALL_FAILED = new OtaEnhanceProcessResultType(4, "安装失败"); //pragma:enum

    /**
     * 非WIFI网络
     */
    public static final OtaEnhanceProcessResultType NOT_WIFI_NETWORK = new OtaEnhanceProcessResultType(5, "非WIFI网络"); //pragma:enum

    /**
     * 构造函数
     */
    public OtaEnhanceProcessResultType(int value, String name) {
        // Passes the code and label straight to the parent. Because the constructor is public,
        // callers can also create codes beyond 1 to 5.
        super(value, name);
    }
}
