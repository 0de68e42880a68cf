package com.huawei.hms.network.networkkit.api;

/**
 * EmptyConstants
 *
 */
public final class EmptyConstants {
}
