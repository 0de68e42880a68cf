/*
 * Keeps one start time per open channel, taken from elapsedRealtime so wall-clock changes don't
 * skew stays. Entering records a start only if none is open. Exiting removes the start and reports
 * "channelId:milliseconds". pauseAll closes every open stay, and resumeAll reopens the last
 * entered channel. All methods are synchronized on the single instance.
 */
package com.huawei.feedskit.feedlist.view;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.feedskit.data.report.EventReporter;
import com.huawei.feedskit.data.report.param.common.StayDurationParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Times how long each channel is on screen: entering starts a channel's clock, leaving (or
 * pausing) stops it and reports the stay.
 */
public final class ChannelTracker {
    /** Report id of a channel stay (guess, next to the channel-manage click 293). */
    private static final int EVENT_CHANNEL_STAY = 294;
    private static final ChannelTracker INSTANCE = new ChannelTracker();

    private final Map<String, Long> enterTimes = new HashMap<>();
    private String currentChannel;

    private ChannelTracker() {
    }

    public static ChannelTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void initChannel(String channelId) {
        // Open stays are dropped without being reported.
        enterTimes.clear();
        currentChannel = channelId;
    }

    public synchronized void onChannelEnter(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        currentChannel = channelId;
        // Re-entering a channel that is already open keeps its first start time.
        if (!enterTimes.containsKey(channelId)) {
            enterTimes.put(channelId, SystemClock.elapsedRealtime());
        }
    }

    public synchronized void onChannelExit(String channelId) {
        // A channel that was never entered, or has already exited, reports nothing.
        Long since = channelId == null ? null : enterTimes.remove(channelId);
        if (since != null) {
            // Example: a stay entered at 10000 ms and exited at 13500 ms for channel news reports
            // "news:3500".
            long stay = SystemClock.elapsedRealtime() - since;
            EventReporter.getInstance().report(EVENT_CHANNEL_STAY,
                new StayDurationParam(channelId + ":" + stay));
        }
    }

    public synchronized void pauseAll() {
        // The keys are copied first because onChannelExit removes entries from the map being
        // iterated.
        for (String channelId : enterTimes.keySet().toArray(new String[0])) {
            onChannelExit(channelId);
        }
    }

    public synchronized void resumeAll() {
        // A null current channel is ignored by onChannelEnter's empty check.
        onChannelEnter(currentChannel);
    }
}
