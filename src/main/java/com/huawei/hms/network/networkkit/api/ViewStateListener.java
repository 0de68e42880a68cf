/*
 * Callbacks for a view being shown, hidden or clicked, each receiving that view.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

public interface ViewStateListener {
    void onViewShown(View boomWindow);

    void onViewHidden(View boomWindow);

    void onViewClicked(View boomWindow);
}
