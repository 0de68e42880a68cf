/*
 * Callback that receives the new float x and y offsets when they change.
 */
package com.huawei.hms.network.networkkit.api;

public interface OffsetListener {
    void onOffsetChanged(float offsetX, float offsetY);
}
