/*
 * Declares an empty final class; it has no members or behaviour.
 */
package com.huawei.hms.network.networkkit.api;

public final class NetworkKitStub {
}
