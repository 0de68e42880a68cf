/*
 * Stores the video play mode in the private feedskit_preference file of the application context.
 */
package com.huawei.feedskit.video;

import android.content.Context;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * The host's video play mode (0 Wi-Fi only, 1 Wi-Fi and mobile data, 2 closed), kept in the feed's
 * preferences.
 */
public final class VideoPlayModeManager {
    private static final String PREFERENCE_NAME = "feedskit_preference";
    private static final String KEY_VIDEO_PLAY_MODE = "video_play_mode";
    private static final VideoPlayModeManager INSTANCE = new VideoPlayModeManager();

    private VideoPlayModeManager() {
    }

    public static VideoPlayModeManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPlayMode(int mode) {
        // An out-of-range mode is logged and dropped, leaving the stored value as it was.
        if (mode < 0 || mode > 2) {
            FeedsLogger.warn("VideoPlayModeManager", "unknown video play mode: " + mode);
            return;
        }
        // apply writes in the background, so the call returns before the value reaches disk,
        // although reads in this process see it at once.
        ContextUtils.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            .edit().putInt(KEY_VIDEO_PLAY_MODE, mode).apply();
    }
}
