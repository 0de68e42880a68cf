/*
 * Wraps one MediaPlayer for a feed card and adds play, pause, resume and release on top of the
 * base player, which holds the card view. play sets the source and the volume, then prepares in
 * the background. The prepared listener starts playback only if no pause came in between. The
 * prepared and playWhenPrepared flags are the shared state that pause and resume check. A pause
 * during preparation therefore cancels the start, and release clears prepared so later calls leave
 * the released player alone.
 */
package com.huawei.feedskit.video;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.feedskit.video.videoplayinfra.VideoPlayer;

/**
 * A card's player in the feed list: its media, and whether it shows full screen or in a
 * multi-window.
 */
public class FeedVideoPlayer extends VideoPlayer {
    private final MediaPlayer mediaPlayer;
    /**
     * False until the prepared listener runs, and set back to false by release; pause and resume
     * never touch the MediaPlayer while it is false.
     */
    private boolean prepared;
    /**
     * Starts true so a plain play begins at once; pause and resume flip it so the prepared
     * listener follows the latest request.
     */
    private boolean playWhenPrepared = true;
    private boolean inMultiWindowMode;

    public FeedVideoPlayer(@NonNull ViewGroup videoView, @NonNull MediaPlayer mediaPlayer) {
        super(videoView, mediaPlayer);
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenPrepared) {
                mp.start();
            }
        });
    }

    /**
     * Prepares the media at url and plays it once prepared.
     */
    public void play(String url) throws java.io.IOException {
        mediaPlayer.setDataSource(url);
        // The mute flag is read only here, so changing it later does not change the volume of
        // media that is already set up.
        mediaPlayer.setVolume(VideoPlayManager.getInstance().isMute() ? 0f : 1f,
            VideoPlayManager.getInstance().isMute() ? 0f : 1f);
        mediaPlayer.prepareAsync();
    }

    public void pause() {
        playWhenPrepared = false;
        // Before preparation ends only the flag changes; the prepared listener then sees false and
        // does not start.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        playWhenPrepared = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }

    public void exitFullScreen() {
        // Clears full screen in the shared manager, which notifies its exit listeners only if full
        // screen was on.
        VideoPlayManager.getInstance().setFullScreen(false);
    }

    public void setInMultiWindowMode(boolean inMultiWindow) {
        inMultiWindowMode = inMultiWindow;
    }
}
