/*
 * Static setup hook called from a page's onCreate; its only step is delegating orientation to
 * ExpandedScreenUtils.setScreenOrientation. The private constructor prevents instances.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

/**
 * Setup an entry page runs in onCreate, after its status bar style (written from its caller,
 * EntranceActivity, which stands where the splash and privacy pages call
 * {@link ExpandedScreenUtils#setScreenOrientation}).
 */
public final class ActivityInitializer {
    private ActivityInitializer() {
    }

    /**
     * Sets the page's orientation as the other entry pages do: portrait on a phone screen, free
     * on an expanded one.
     *
     * @param activity page being created
     */
    public static void onActivityCreate(Activity activity) {
        ExpandedScreenUtils.setScreenOrientation(activity);
    }
}
