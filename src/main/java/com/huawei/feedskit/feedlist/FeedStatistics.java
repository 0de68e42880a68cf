package com.huawei.feedskit.feedlist;

import com.huawei.feedskit.data.bean.news.NewsBasicInfo;
import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * Feed statistics: records the feed's events (here, images that failed to load) in the feed log.
 */
public final class FeedStatistics {
    private static final String TAG = "FeedStatistics";
    private static final FeedStatistics INSTANCE = new FeedStatistics();

    private FeedStatistics() {
    }

    public static FeedStatistics getInstance() {
        return INSTANCE;
    }

    /**
     * @param reason "1" file not found, "0" socket timeout, "99" other
     */
    public void reportImageLoadFail(String id, String channelId, NewsBasicInfo info, String type, String reason,
        int channelPosition) {
        FeedsLogger.warn(TAG, "imageLoadFail id=" + id + " channel=" + channelId + " doc=" + info.getDocId()
            + " type=" + type + " reason=" + reason + " pos=" + channelPosition);
    }
}
