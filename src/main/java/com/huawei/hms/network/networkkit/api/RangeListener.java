/*
 * Callback for inserted or removed ranges, each reported as two integers.
 */
package com.huawei.hms.network.networkkit.api;

public interface RangeListener {
    void onRangeInserted(int first, int second);

    void onRangeRemoved(int first, int second);
}
