/*
 * Declares nothing: a final class with no fields or methods.
 */
package com.huawei.hms.network.networkkit.api;

public final class ReservedStrings {
}
