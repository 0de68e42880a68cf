package com.huawei.skytone.service.upgrade;

/**
 * 升级结果监听的影子实现
 */
public class UpgradeResultListenerShadow implements UpgradeResultListener {
}
