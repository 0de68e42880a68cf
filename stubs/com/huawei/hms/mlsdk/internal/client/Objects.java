/*
 * Stand-in for Objects of the HMS ML Kit SDK (com.huawei.hms.mlsdk.internal.client), outside code
 * that no Maven registry serves: the SDK's small equality/hash helpers called by its settings.
 */
package com.huawei.hms.mlsdk.internal.client;

import java.util.Arrays;

public final class Objects {
    private Objects() {
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
