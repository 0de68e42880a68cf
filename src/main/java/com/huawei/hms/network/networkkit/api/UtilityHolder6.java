/*
 * Declares an empty final class; its private constructor prevents instances.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * UtilityHolder
 *
 */

public final class UtilityHolder6 {
    private UtilityHolder6() {
    }
}
