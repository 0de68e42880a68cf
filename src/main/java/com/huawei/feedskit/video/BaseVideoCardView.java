/*
 * Video card view that stores its video url and list position through setVideo. On play, it builds
 * a FeedVideoPlayer on this view with a new MediaPlayer and starts the url. It then hands the
 * running player to VideoPlayManager with its position and whether it started by itself.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.feedskit.data.log.FeedsLogger;

import java.io.IOException;

/**
 * A feed card that plays its video inline: the card is the player's view.
 */
public class BaseVideoCardView extends FrameLayout {
    private static final String TAG = "BaseVideoCardView";
    private String videoUrl;
    /**
     * -1 until setVideo runs, which also shows up in the log lines.
     */
    private int position = -1;

    public BaseVideoCardView(Context context) {
        this(context, null);
    }

    public BaseVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(String url, int position) {
        this.videoUrl = url;
        this.position = position;
    }

    /**
     * @return the card's position in the channel's list
     */
    public int getPosition() {
        return position;
    }

    /**
     * Starts the card's video by itself (not from a user tap).
     */
    public void autoPlay() {
        play(true);
    }

    protected void play(boolean autoStarted) {
        // An empty url ends play with a warning before any player or MediaPlayer is created.
        if (TextUtils.isEmpty(videoUrl)) {
            FeedsLogger.warn(TAG, "no video on card " + position);
            return;
        }
        FeedVideoPlayer player = new FeedVideoPlayer(this, new MediaPlayer());
        try {
            player.play(videoUrl);
        } catch (IOException | IllegalStateException e) {
            FeedsLogger.error(TAG, "cannot play card " + position + ": " + e.getMessage());
            // The failed player is released and never given to VideoPlayManager, so its
            // MediaPlayer is not left holding resources.
            player.release();
            return;
        }
        VideoPlayManager.getInstance().play(player, position, autoStarted);
    }
}
