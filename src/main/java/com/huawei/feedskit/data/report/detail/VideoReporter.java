/*
 * Singleton that follows the detail page's video. PlayState keeps the latest player action,
 * position and length, and onPlayerAction remembers the url of the last video played.
 * reportVideoPlay writes one log line that includes the played seconds taken from PlayState. All
 * of this state lives for the reporter's whole life, and reset returns PlayState to idle.
 */
package com.huawei.feedskit.data.report.detail;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.video.VideoInfo;

/**
 * Follows the detail page's video player and reports plays to the feed log.
 */
public final class VideoReporter {
    private static final String TAG = "VideoReporter";
    private static final VideoReporter INSTANCE = new VideoReporter();

    /**
     * Only one PlayState exists; callers get it through getPlayState and update it in place.
     */
    private final PlayState playState = new PlayState();
    /**
     * Empty until the first play action that carries a url.
     */
    private String playerUrl = "";

    private VideoReporter() {
    }

    public static VideoReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Play state of the page's video: -1 idle, else the last player action; 4 stopped.
     */
    public static final class PlayState {
        private int state = -1;
        private boolean started;
        private double duration;
        private double currentTime;

        /**
         * @param videoDuration the video's length in seconds
         * @param time the play position in seconds
         * @param actionType the player action
         */
        public void update(double videoDuration, double time, int actionType) {
            duration = videoDuration;
            currentTime = time;
            state = actionType;
            // Only action 1 sets started, and only reset clears it, so later actions leave it
            // true.
            if (actionType == 1) {
                started = true;
            }
        }

        public boolean hasStarted() {
            return started;
        }

        /**
         * @return seconds played (the position reached)
         */
        public double getPlayDuration() {
            // Caps the position at the length when the length is known. Position 95 with length 90
            // gives 90, while with length 0 or less the position 95 is returned as is.
            return Math.min(currentTime, duration <= 0 ? currentTime : duration);
        }

        public int getState() {
            return state;
        }

        public void stop() {
            // Leaves position, length and started as they were, so getPlayDuration still reports
            // the last position after a stop.
            state = 4;
        }

        public void reset() {
            state = -1;
            started = false;
            duration = 0;
            currentTime = 0;
        }
    }

    public PlayState getPlayState() {
        return playState;
    }

    /**
     * A play action (1) of a feed card's video remembers its url as the player url.
     *
     * @return whether the player url changed
     */
    public boolean onPlayerAction(int actionType, VideoInfo video) {
        // A non-play action, a null video or url, or a repeat play of the same url returns false
        // and keeps the old url.
        if (actionType == 1 && video != null && video.getUrl() != null && !video.getUrl().equals(playerUrl)) {
            playerUrl = video.getUrl();
            return true;
        }
        return false;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void reportVideoPlay(boolean firstPage, boolean push, boolean sameNews, String videoUrl, String player) {
        // The played seconds come from the shared PlayState at the moment of this call, not from
        // the videoUrl passed in.
        FeedsLogger.info(TAG, "video play first=" + firstPage + " push=" + push + " same=" + sameNews + " video="
            + videoUrl + " player=" + player + " played=" + playState.getPlayDuration());
    }
}
