/*
 * Declares an empty final class with no members.
 */
package com.huawei.hms.network.networkkit.api;

public final class NetworkKitHolder2 {
}
