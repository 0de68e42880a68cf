package com.huawei.hms.network.networkkit.api;

/**
 * 空对象
 *
 */
public final class EmptyHolder6 {
}
