/*
 * Defines the fixed upgrade-type constants used in behaviour log records, each pairing an int code
 * with a Chinese description through NameValueSimplePair.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.upgrade;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 升级类型：<br/>
 * 1.OTA升级核心服务<br/>
 * 2.核心服务升级UI<br/>
 * 3.UI升级核心服务<br/>
 * 4.OTA增强升级完成<br/>
 * 5.OTA增强升级检测<br/>
 */
public class UpgradeType extends NameValueSimplePair {
    private static final long serialVersionUID = 2023079122519196877L;

    /**
     * ota升级
     */
    public static final UpgradeType OTA_UPGRADE = new UpgradeType(1, "OTA升级核心服务");
    /**
     * 核心服务升级ui
     */
    public static final UpgradeType UI_UPGRADE = new UpgradeType(2, "核心服务升级UI");
    /**
     * ui升级核心服务
     */
    public static final UpgradeType SERVICE_UPGRADE = new UpgradeType(3, "UI升级核心服务类型");
    /**
     * ota增强升级完成
     */
    public static final UpgradeType OTA_ENHANCE_UPGRADE = new UpgradeType(4, "OTA增强升级完成");
    /**
     * ota增强升级检测
     */
    public static final UpgradeType OTA_ENHANCE_PROCESS = new UpgradeType(5, "OTA增强升级检测");

    /**
     * Public, so instances beyond the five constants can be built; NameValuePair.valueOf only
     * finds the public static UpgradeType fields, matching their codes as strings such as "4".
     */
    public UpgradeType(int value,String name) {
        super(value,name);
    }
}
