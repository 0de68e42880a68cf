/*
 * Final class with an empty body.
 */
package com.huawei.hms.network.networkkit.api;

public final class NetworkKitHelpers {
}
