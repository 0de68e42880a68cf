/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.huawei.hms.network.networkkit.api;

public final class ApiConstants {
}
