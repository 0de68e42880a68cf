package com.huawei.hms.network.networkkit.api;

/**
 * 空白保留类
 *
 */
public final class ReservedMarker {
}
