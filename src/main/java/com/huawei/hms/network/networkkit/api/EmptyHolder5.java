/*
 * Declares an empty final class with no members or behavior.
 */
package com.huawei.hms.network.networkkit.api;

public final class EmptyHolder5 {
}
