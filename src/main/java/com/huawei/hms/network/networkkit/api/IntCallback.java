/*
 * Callback that receives a single primitive int, so no boxing to Integer is needed.
 */
package com.huawei.hms.network.networkkit.api;

public interface IntCallback {
    void accept(int value);
}
