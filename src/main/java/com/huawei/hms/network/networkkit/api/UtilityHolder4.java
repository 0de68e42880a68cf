/*
 * A final class whose only member is a private constructor, so no other class can create or extend
 * it.
 */
package com.huawei.hms.network.networkkit.api;

public final class UtilityHolder4 {
    private UtilityHolder4() {
    }
}
