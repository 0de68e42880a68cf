/*
 * Declares an empty final class with no constants or methods.
 */
package com.huawei.hms.network.networkkit.api;

public final class PayConstants {
}
