/*
 * Static helpers that clear the channel table or add ChannelRecord rows through the channelDao of
 * the NewsFeedDatabase singleton. Every call logs at debug level and runs synchronously on the
 * caller's thread.
 */
package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;

import java.util.List;

/**
 * Channel 的数据库操作
 *
 */
public class ChannelData {
    private static final String TAG = "ChannelData";

    public static void clearTable() {
        FeedsLogger.debug(TAG, "clearTable begin");
        NewsFeedDatabase.instance().channelDao().deleteAll();
    }

    public static void insertData(ChannelRecord data) {
        FeedsLogger.debug(TAG, "insertData single");
        NewsFeedDatabase.instance().channelDao().addRecord(data);
    }

    /**
     * The whole list goes to the DAO in one call rather than item by item.
     */
    public static void insertData(List<ChannelRecord> dataList) {
        FeedsLogger.debug(TAG, "insertData batch");
        NewsFeedDatabase.instance().channelDao().addRecord(dataList);
    }
}
