/*
 * Empties the app ad table or adds AppAdRecord rows, singly or in a list, through the appAdDao of
 * the NewsFeedDatabase singleton, logging each call at debug level first.
 */
package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppAdRecord;

import java.util.List;

/**
 * App Ad 的数据库操作
 *
 */
public class AppAdData {
    private static final String TAG = "AppAdData";

    public static void clearTable() {
        FeedsLogger.debug(TAG, "clearTable begin");
        NewsFeedDatabase.instance().appAdDao().deleteAll();
    }

    public static void insertData(AppAdRecord data) {
        FeedsLogger.debug(TAG, "insertData single");
        NewsFeedDatabase.instance().appAdDao().addRecord(data);
    }

    /**
     * Like the other methods here, this runs on the caller's thread; nothing in this class moves
     * the work off the UI thread.
     */
    public static void insertData(List<AppAdRecord> dataList) {
        FeedsLogger.debug(TAG, "insertData batch");
        NewsFeedDatabase.instance().appAdDao().addRecord(dataList);
    }
}
