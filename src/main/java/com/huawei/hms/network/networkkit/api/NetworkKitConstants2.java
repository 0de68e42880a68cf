/*
 * Declares an empty final class with no constants, fields or methods.
 */
package com.huawei.hms.network.networkkit.api;

public final class NetworkKitConstants2 {
}
