/*
 * Callback interface whose four methods each receive the child view that the shown, hidden,
 * pressed or released event concerns.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

public interface ViewEventListener {
    void onShown(View child);

    void onHidden(View child);

    void onPressed(View child);

    void onReleased(View child);
}
