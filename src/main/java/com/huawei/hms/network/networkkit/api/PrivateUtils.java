/*
 * Class with only a private constructor, so no code outside it can create an instance.
 */
package com.huawei.hms.network.networkkit.api;

public final class PrivateUtils {
    private PrivateUtils() {
    }
}
