package com.huawei.hms.network.networkkit.api;

/**
 * 定义一个空白Marker
 *
 */
public final class EmptyMarker {
}
