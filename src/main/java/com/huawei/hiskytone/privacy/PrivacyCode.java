package com.huawei.hiskytone.privacy;

/**
 * 常量类
 */
public interface PrivacyCode {
}
