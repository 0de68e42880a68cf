/*
 * Process-wide singleton that holds the feed's video state. The state is the mute flag, the single
 * current card player with its list position and auto-start flag, the full-screen flags with their
 * exit listeners, and the ids of the page player whose status is playing. play registers a card
 * player and releases the one it replaces. pauseVideo, resumeVideo and releaseVideoPlayer act on
 * whichever player is current. setFullScreen(false), reached through
 * FeedVideoPlayer.exitFullScreen, calls every registered listener. Methods that touch the current
 * player are synchronized on the instance.
 */
package com.huawei.feedskit.video;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.feedlist.GeneralNewsFeeds;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The feed's video playback state shared by its players: mute, which page player plays, and the
 * feed list's one card player (its list position, whether it started by itself, full screen).
 */
public final class VideoPlayManager {
    private static final String TAG = "VideoPlayManager";
    private static final VideoPlayManager INSTANCE = new VideoPlayManager();

    /**
     * Starts true, so players set up through FeedVideoPlayer.play are silent until setMute(false);
     * volatile so players on other threads read the latest value.
     */
    private volatile boolean mute = true;
    private int playingRoutingId = -1;
    private int playingPlayerId = -1;

    /**
     * Copy-on-write so a listener can add or remove listeners inside onExitFullScreen without
     * disturbing the loop in setFullScreen.
     */
    private final CopyOnWriteArrayList<FullScreenListener> fullScreenListeners = new CopyOnWriteArrayList<>();
    private FeedVideoPlayer currentPlayer;
    private int playingPosition = -1;
    private boolean currentAutoStarted;
    private boolean fullScreen;
    private boolean fullScreenChanging;

    private VideoPlayManager() {
    }

    /**
     * Told when the card player leaves full screen.
     */
    public interface FullScreenListener {
        void onExitFullScreen();
    }

    public void addFullScreenListener(FullScreenListener listener) {
        if (listener != null) {
            fullScreenListeners.addIfAbsent(listener);
        }
    }

    public void removeFullScreenListener(FullScreenListener listener) {
        fullScreenListeners.remove(listener);
    }

    /**
     * The card player at a list position starts; the one playing before is released.
     */
    public synchronized void play(FeedVideoPlayer player, int position, boolean autoStarted) {
        // Registering the same player again keeps it running and only updates its position and
        // auto-start flag; a different player replaces and releases the old one.
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
        playingPosition = position;
        currentAutoStarted = autoStarted;
    }

    public synchronized FeedVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public VideoPlayer getVideoPlayer() {
        return getCurrentPlayer();
    }

    public synchronized int getPlayingPosition() {
        // Reports -1 whenever no player is current, even if an older position is still stored.
        return currentPlayer == null ? -1 : playingPosition;
    }

    /**
     * True when nothing plays or the playing card started by itself: only then may the list start
     * another card by itself.
     */
    public synchronized boolean isCurrentPlayAutoStarted() {
        // Example: the user taps card 3, so play(player, 3, false) is called; this returns false
        // until that player is released.
        return currentPlayer == null || currentAutoStarted;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isInFullScreenMode() {
        return fullScreen;
    }

    public boolean isFullScreenChanging() {
        return fullScreenChanging;
    }

    void setFullScreen(boolean isFullScreen) {
        // A repeated call with the current value does nothing, so listeners hear about each exit
        // only once.
        if (fullScreen == isFullScreen) {
            return;
        }
        // Stays true while the listeners run, so code they trigger can ask isFullScreenChanging
        // and tell this transition apart from a normal state.
        fullScreenChanging = true;
        fullScreen = isFullScreen;
        if (!isFullScreen) {
            // Listeners are called only when leaving full screen; entering it notifies no one.
            for (FullScreenListener listener : fullScreenListeners) {
                listener.onExitFullScreen();
            }
        }
        fullScreenChanging = false;
    }

    /**
     * A feed that goes inactive pauses the card video; an active one resumes it.
     */
    public void setFeedsActive(GeneralNewsFeeds feeds, boolean active) {
        FeedsLogger.info(TAG, "feeds " + feeds + " active " + active);
        if (active) {
            resumeVideo();
        } else {
            pauseVideo();
        }
    }

    public synchronized void pauseVideo() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    public synchronized void resumeVideo() {
        if (currentPlayer != null) {
            currentPlayer.resume();
        }
    }

    public void stopPlay() {
        releaseVideoPlayer();
    }

    public synchronized void releaseVideoPlayer() {
        if (currentPlayer != null) {
            // The player is released before the reference is dropped, so a later play registers a
            // new player without releasing this one again.
            currentPlayer.release();
            currentPlayer = null;
        }
        playingPosition = -1;
    }

    public synchronized void reset() {
        // Only the stored flags are reset; the current player is neither released nor dropped, so
        // isCurrentPlayAutoStarted returns false afterwards while a player is still current.
        playingPosition = -1;
        currentAutoStarted = false;
        fullScreen = false;
        fullScreenChanging = false;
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
        // Example: (3, 7, 0, 1) marks 3/7 as playing; a later (3, 7, 1, 2) clears it, while (4, 1,
        // 1, 2) leaves 3/7 in place.
        if (newStatus == 1) {
            playingRoutingId = routingId;
            playingPlayerId = playerId;
        } else if (routingId == playingRoutingId && playerId == playingPlayerId) {
            playingRoutingId = -1;
            playingPlayerId = -1;
        }
        FeedsLogger.debug(TAG, "player " + routingId + "/" + playerId + ": " + oldStatus + " -> " + newStatus);
    }
}
