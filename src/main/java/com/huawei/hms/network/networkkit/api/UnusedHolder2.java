/*
 * Empty final class with no fields, methods or behavior.
 */
package com.huawei.hms.network.networkkit.api;

public final class UnusedHolder2 {
}
