package com.huawei.hms.network.networkkit.api;

/**
 * EmptyHelpers
 *
 */
public final class EmptyHelpers {
}
