/*
 * Holds the last screen width and height in dp and the orientation read from an Activity's
 * configuration, and logs each update. The single instance is shared. Updates are synchronized, so
 * the three values from one call are written together.
 */
package com.huawei.feedskit.feedlist.screen;

import android.app.Activity;
import android.content.res.Configuration;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * The screen size and orientation the feed's screens last showed in; updated at creation and on
 * configuration or multi-window changes.
 */
public final class ScreenConfigManager {
    private static final String TAG = "ScreenConfigManager";

    private static final ScreenConfigManager INSTANCE = new ScreenConfigManager();

    private int screenWidthDp;

    private int screenHeightDp;

    private int orientation;

    private ScreenConfigManager() {
    }

    public static ScreenConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateConfig(Activity activity) {
        // Reads the activity's current resources configuration, so it reflects whatever change has
        // just been applied.
        Configuration config = activity.getResources().getConfiguration();
        screenWidthDp = config.screenWidthDp;
        screenHeightDp = config.screenHeightDp;
        // Holds one of Configuration's orientation constants.
        orientation = config.orientation;
        FeedsLogger.info(TAG, "updateConfig: " + screenWidthDp + "x" + screenHeightDp + ", orientation " + orientation);
    }
}
