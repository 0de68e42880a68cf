package com.huawei.hms.network.networkkit.api;

/**
 * 占位
 */
public final class PlaceholderHolder2 {}
