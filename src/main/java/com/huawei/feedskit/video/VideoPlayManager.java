package com.huawei.feedskit.video;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * The feed's video playback state shared by its players: mute, and which page player plays.
 */
public final class VideoPlayManager {
    private static final String TAG = "VideoPlayManager";
    private static final VideoPlayManager INSTANCE = new VideoPlayManager();

    private volatile boolean mute = true;
    private int playingRoutingId = -1;
    private int playingPlayerId = -1;

    private VideoPlayManager() {
    }

    public static VideoPlayManager getInstance() {
        return INSTANCE;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean isMute) {
        mute = isMute;
    }

    /**
     * Status 1 is playing: that player becomes the playing one; another status of the playing
     * player clears it.
     */
    public void onPlayerStatusChanged(int routingId, int playerId, int oldStatus, int newStatus) {
        if (newStatus == 1) {
            playingRoutingId = routingId;
            playingPlayerId = playerId;
        } else if (routingId == playingRoutingId && playerId == playingPlayerId) {
            playingRoutingId = -1;
            playingPlayerId = -1;
        }
        FeedsLogger.debug(TAG, "player " + routingId + "/" + playerId + ": " + oldStatus + " -> " + newStatus);
    }

    /** TEMP (part fks): fkl's VideoPlayManager holds the real full-screen state. */
    public boolean isFullScreen() {
        return false;
    }
}
