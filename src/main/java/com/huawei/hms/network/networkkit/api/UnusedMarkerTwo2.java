/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.huawei.hms.network.networkkit.api;

public final class UnusedMarkerTwo2 {
}
