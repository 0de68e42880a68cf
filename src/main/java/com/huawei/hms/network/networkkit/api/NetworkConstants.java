package com.huawei.hms.network.networkkit.api;

/**
 * Holds no members at present.
 */
public final class NetworkConstants {
}
