/*
 * Base player that keeps the card view and the MediaPlayer given at construction and reports the
 * playing state; FeedVideoPlayer adds the playback control.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * The feed's inline video player: the card view it plays in and whether its media is playing.
 */
public class VideoPlayer {
    private final ViewGroup videoView;
    private final MediaPlayer mediaPlayer;

    public VideoPlayer(@NonNull ViewGroup videoView, @NonNull MediaPlayer mediaPlayer) {
        this.videoView = videoView;
        this.mediaPlayer = mediaPlayer;
    }

    public ViewGroup getVideoView() {
        return videoView;
    }

    public boolean isPlaying() {
        // Asks the MediaPlayer directly on each call; no playing state is cached here.
        return mediaPlayer.isPlaying();
    }
}
