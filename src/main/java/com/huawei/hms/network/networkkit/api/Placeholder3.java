package com.huawei.hms.network.networkkit.api;

/**
 * 占位符类
 */
public final class Placeholder3 {
}
