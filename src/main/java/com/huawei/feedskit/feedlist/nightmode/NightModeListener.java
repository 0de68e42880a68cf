/*
 * Callback that NightModeDispatcher calls with the new night mode state.
 */
package com.huawei.feedskit.feedlist.nightmode;

/**
 * Hears the feed's night mode change.
 */
public interface NightModeListener {
    void onNightModeChanged(boolean isNightMode);
}
