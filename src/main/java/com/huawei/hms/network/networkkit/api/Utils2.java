/*
 * Has only a private constructor and no other members, so the class cannot be instantiated.
 */
package com.huawei.hms.network.networkkit.api;

public final class Utils2 {
    private Utils2() {
    }
}
