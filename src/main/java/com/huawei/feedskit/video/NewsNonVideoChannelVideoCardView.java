/*
 * Reports where the player view and its centre point sit inside a news card, in the card's own
 * coordinates, so the list can decide whether the video is in view as it scrolls. Both edges come
 * from the news_common_video_card view. When that view is absent, the span falls back to the whole
 * card, from 0 to its height.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.feedskit.R;

/**
 * A video card in a news channel. The list reads where its player (news_common_video_card) and
 * the play button centred on it sit inside the card, to start or stop it as it scrolls.
 */
public class NewsNonVideoChannelVideoCardView extends BaseVideoCardView {
    public NewsNonVideoChannelVideoCardView(Context context) {
        super(context);
    }

    public NewsNonVideoChannelVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The player's top inside the card; the card's own top without a player view. */
    public int getStartPosVideoPlayer() {
        View player = findViewById(R.id.news_common_video_card);
        return player == null ? 0 : player.getTop();
    }

    public int getEndPosVideoPlayer() {
        View player = findViewById(R.id.news_common_video_card);
        // Without a player view the whole card height counts, so the span covers the card.
        return player == null ? getHeight() : player.getBottom();
    }

    /** The play button is centred on the player (guess: a point at the player's middle). */
    public int getStartPosCenterPlayView() {
        // Example: top 100 and bottom 400 give 250; integer division rounds an odd sum down.
        return (getStartPosVideoPlayer() + getEndPosVideoPlayer()) / 2;
    }

    public int getEndPosCenterPlayView() {
        // Start and end are the same value, so this span has zero length.
        return getStartPosCenterPlayView();
    }
}
