/*
 * An empty final class with no fields, methods or constructors.
 */
package com.huawei.hms.network.networkkit.api;

public final class ReservedPlaceholder2 {
}
