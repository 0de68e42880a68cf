/*
 * Static checks on the current configuration. isExpandedScreen compares smallestScreenWidthDp with
 * a 600dp threshold, and setScreenOrientation uses that answer to choose the requested
 * orientation.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Screen-state checks for foldable and square screens (written from its callers: BaseActivityEx lays
 * out full screen in landscape, PopWindowHelper widens its margins, when the screen is expanded; the
 * splash and privacy pages set their orientation in onCreate).
 */
public final class ExpandedScreenUtils {
    /**
     * Smallest width, in dp, from which a screen counts as expanded (an unfolded foldable).
     */
    private static final int EXPANDED_MIN_WIDTH_DP = 600;

    private ExpandedScreenUtils() {
    }

    /**
     * Whether the screen is expanded (an unfolded foldable or a large screen).
     *
     * @param context context
     * @return true when the smallest screen width is at least 600dp
     */
    public static boolean isExpandedScreen(Context context) {
        // A missing context or missing resources count as not expanded, so setScreenOrientation
        // then locks portrait.
        if (context == null || context.getResources() == null) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        // smallestScreenWidthDp is the shorter side in either orientation. A screen 599dp on its
        // short side gives false even in landscape, while exactly 600 gives true.
        return config != null && config.smallestScreenWidthDp >= EXPANDED_MIN_WIDTH_DP;
    }

    /**
     * Sets the page's orientation: portrait on a phone screen, free on an expanded one.
     *
     * @param activity page
     */
    public static void setScreenOrientation(Activity activity) {
        if (activity == null) {
            return;
        }
        // UNSPECIFIED lets the system choose the orientation on expanded screens, and any other
        // screen is forced to portrait.
        activity.setRequestedOrientation(isExpandedScreen(activity) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
