/*
 * Static helpers that read display state straight from an activity's window flags or a context's
 * configuration, plus a stored force-dark type the host sets.
 */
package com.huawei.feedskit.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

/**
 * Display state of the feed's screens.
 */
public final class DisplayUtil {
    /**
     * Volatile so a value the host sets on one thread is seen on others.
     */
    private static volatile int forceDarkMode;

    private DisplayUtil() {
    }

    /**
     * @return whether the activity's window hides the status bar (full screen)
     */
    public static boolean isFullScreenDisplay(Activity activity) {
        // Tests only the FLAG_FULLSCREEN bit, so other window flags set alongside it do not change
        // the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * @return whether the system shows its dark theme
     */
    public static boolean isDarkTheme(Context context) {
        // Masking keeps just the night bits of uiMode, so the result is true only for
        // UI_MODE_NIGHT_YES and false for undefined or no.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The host's force-dark type for the feed's web pages (as the host's browser style names it).
     */
    public static void setForceDarkMode(int type) {
        forceDarkMode = type;
    }
}
