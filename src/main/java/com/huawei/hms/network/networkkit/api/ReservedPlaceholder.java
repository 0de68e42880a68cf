package com.huawei.hms.network.networkkit.api;

/**
 * 定1个空对象，用于保留标识
 *
 */
public final class ReservedPlaceholder {
}
