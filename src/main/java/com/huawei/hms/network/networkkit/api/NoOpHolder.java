/*
 * Declares an empty final class with no members or behaviour.
 */
package com.huawei.hms.network.networkkit.api;

public final class NoOpHolder {
}
