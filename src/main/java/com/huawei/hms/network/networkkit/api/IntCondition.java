/*
 * Functional test on a primitive int value that returns whether it matches.
 */
package com.huawei.hms.network.networkkit.api;

public interface IntCondition {
    boolean test(int value);
}
