/*
 * Final class with no declared members, so only its implicit constructor exists.
 */
package com.huawei.hms.network.networkkit.api;

public final class SdkUtils {
}
