/*
 * Final class with only a private constructor, so it cannot be instantiated or subclassed.
 */
package com.huawei.hms.network.networkkit.api;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
