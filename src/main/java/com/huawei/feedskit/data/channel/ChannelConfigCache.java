/*
 * Tracks the number of subscribed channels. On forceUpdate it recounts them from ChannelCache on
 * the task executor and then sends event 3365 with no payload.
 */
package com.huawei.feedskit.data.channel;

import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.feedlist.ChannelCache;

/**
 * The channel configuration the feed list is built from (the subscribed channels). An update ends
 * with event 3365, on which the feed list rebuilds its channels.
 */
public final class ChannelConfigCache {
    private static final String TAG = "ChannelConfigCache";
    private static final ChannelConfigCache INSTANCE = new ChannelConfigCache();

    /**
     * -1 means not counted yet; clearCache resets the count to this value.
     */
    private volatile int channelCount = -1;

    private ChannelConfigCache() {
    }

    public static ChannelConfigCache getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        channelCount = -1;
    }

    /**
     * Reads the channels again off the UI thread, then sends 3365 (guess: the channel request of
     * the SDK is not in the tree, so the stored channels are the configuration).
     */
    public void forceUpdate() {
        // The event is sent on the executor's thread only after the new count is written, so a
        // listener reading the count sees the new value.
        TaskExecutor.getInstance().submit(() -> {
            channelCount = ChannelCache.getUserChannels().size();
            FeedsLogger.info(TAG, "channel config updated: " + channelCount);
            EventCenter.getInstance().send(3365, null);
        });
    }
}
