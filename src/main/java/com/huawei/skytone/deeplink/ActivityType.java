package com.huawei.skytone.deeplink;

/**
 * interface ActivityType
 */
public interface ActivityType {
}
