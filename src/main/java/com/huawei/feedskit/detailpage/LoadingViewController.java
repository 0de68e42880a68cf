/*
 * Shows or hides the container holding the loading view and remembers the url type it was last
 * shown for. A null type marks the view as hidden.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.feedskit.utils.UrlUtils;

/**
 * The loading view over the detail page until the article shows.
 */
class LoadingViewController {
    private final ViewGroup container;
    private UrlUtils.UrlType shownType;

    LoadingViewController(Activity activity, ViewGroup container) {
        this.container = container;
    }

    void show(UrlUtils.UrlType type, int orientation) {
        shownType = type;
        container.setVisibility(View.VISIBLE);
    }

    void hide(UrlUtils.UrlType type) {
        shownType = null;
        container.setVisibility(View.GONE);
    }

    void onOrientationChanged(UrlUtils.UrlType type, int orientation) {
        // Re-shows only while the view is up, so turning the screen after hide does not bring the
        // loading view back.
        if (shownType != null) {
            show(type, orientation);
        }
    }
}
