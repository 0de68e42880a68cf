/*
 * Pairs a countdown label showing remaining play time with a MelodyView pulse shown during
 * playback. Both children are found by id in onFinishInflate, so they stay null until inflation
 * completes. attachPlayer starts the pulse, and setCountdownTime refreshes the label from a
 * position and a duration.
 */
package com.huawei.feedskit.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.utils.VideoUtils;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayer;
import com.huawei.hicloud.base.log.Logger;

/**
 * 播放时的组合View
 *
 */
public class PlayCombinationView extends LinearLayout {
    private static final String TAG = "PlayCombinationView";

    private TextView countdownView;

    private MelodyView melodyView;

    public PlayCombinationView(Context context) {
        super(context);
    }

    public PlayCombinationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayCombinationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        melodyView = findViewById(R.id.melody);
        countdownView = findViewById(R.id.countdown_play_time);
    }

    /**
     * 设置倒计时时间
     *
     * @param currentTime 毫秒单位
     */
    public void setCountdownTime(long currentTime, long totalTime) {
        // Invalid input, meaning a negative value or a position past the duration, is logged and
        // leaves the current text unchanged. Example: 30000 of 90000 ms formats the 60000 ms that
        // remain.
        if (countdownView == null) {
            Logger.e(TAG, "mCountDownView is null");
            return;
        }
        if (currentTime < 0 || totalTime < 0) {
            Logger.e(TAG, "position or duration is invalidate ");
            return;
        }
        if (currentTime > totalTime) {
            Logger.e(TAG, "position > duration ");
            return;
        }
        long remainTime = totalTime - currentTime;
        String str = VideoUtils.formatTime(getContext(), remainTime);
        ViewUtils.setText(countdownView, str);
    }

    /**
     * 绑定脉冲View和视频播放器
     */
    public void attachPlayer(VideoPlayer videoPlayer) {
        // setVisibility only queues the first refresh, so the player set on the next line is
        // normally in place when that refresh runs.
        melodyView.setVisibility(VISIBLE);
        melodyView.setVideoPlayer(videoPlayer);
    }

    /**
     * Empties the label; setCountdownTime fills it again.
     */
    public void clearCountdown() {
        countdownView.setText("");
    }
}
