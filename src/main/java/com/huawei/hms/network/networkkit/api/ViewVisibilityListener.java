/*
 * Receives hidden and shown events for a view of type T.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

public interface ViewVisibilityListener<T extends View> {
    void onHidden(T view);

    void onShown(T view);
}
