package com.huawei.feedskit.video.videoplayinfra;

import android.widget.VideoView;

import androidx.annotation.NonNull;

/**
 * The feed's inline video player: the view it plays in and whether it is playing.
 */
public class VideoPlayer {
    private final VideoView videoView;

    public VideoPlayer(@NonNull VideoView videoView) {
        this.videoView = videoView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}
