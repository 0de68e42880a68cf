/*
 * Declares an empty final class: it cannot be subclassed and has no members to call.
 */
package com.huawei.hms.network.networkkit.api;

public final class NoInstanceUtil {
}
