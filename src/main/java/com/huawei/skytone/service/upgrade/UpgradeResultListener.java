package com.huawei.skytone.service.upgrade;

/**
 * 升级结果监听
 */
public interface UpgradeResultListener {
}
