package com.huawei.hms.network.networkkit.api;

/**
 * 占位类
 */
public final class Placeholder2 {
}
