/*
 * Holds no members, and the private constructor blocks instantiation.
 */
package com.huawei.hms.network.networkkit.api;

public final class NetworkKitUtils {
    private NetworkKitUtils() {
    }
}
