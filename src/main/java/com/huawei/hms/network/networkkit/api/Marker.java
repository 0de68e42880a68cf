/*
 * An empty final class that declares no fields or methods of its own.
 */
package com.huawei.hms.network.networkkit.api;

public final class Marker {
}
