/*
 * Callback for scroll events, passed the two int values i and i2.
 */
package com.huawei.hms.network.networkkit.api;

public interface ScrollListener {
    void onScrolled(int i, int i2);
}
