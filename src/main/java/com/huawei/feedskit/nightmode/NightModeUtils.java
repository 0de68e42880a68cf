package com.huawei.feedskit.nightmode;

import android.content.Context;
import android.content.res.Configuration;

import com.huawei.feedskit.preference.PreferenceStore;

/**
 * Night mode of the feed: on when the host enables it and the system shows the night theme.
 */
public final class NightModeUtils {
    private NightModeUtils() {
    }

    public static boolean isNightMode(Context context) {
        if (context == null || !PreferenceStore.getInstance().isNightModeEnabled()) {
            return false;
        }
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
