package com.huawei.hms.network.networkkit.api;

/**
 * 空的占位类
 *
 */
public final class EmptyHolder2 {
}
