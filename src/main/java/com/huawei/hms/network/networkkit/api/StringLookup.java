package com.huawei.hms.network.networkkit.api;

/**
 * Functional interface mapping a string key to a string, usable as a lambda.
 */
@FunctionalInterface
public interface StringLookup {
    String lookup(String key);
}
