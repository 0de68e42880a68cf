/*
 * Final class with no members; only the implicit public constructor exists.
 */
package com.huawei.hms.network.networkkit.api;

public final class EmptyHelperHolder {
}
