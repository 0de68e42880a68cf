/*
 * Static wrappers around the ad monitor DAO of the NewsFeedDatabase singleton, used to empty the
 * table or insert one or many AdMonitorRecord rows. Each call writes a debug log line and then
 * runs the DAO on the calling thread, so behaviour on duplicates is whatever the DAO declares.
 */
package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AdMonitorRecord;

import java.util.List;

public class AdMonitorData {
    private static final String TAG = "AdMonitorData";

    public static void clearTable() {
        FeedsLogger.debug(TAG, "clearTable begin");
        NewsFeedDatabase.instance().adMonitorDao().deleteAll();
    }

    public static void insertData(AdMonitorRecord data) {
        FeedsLogger.debug(TAG, "insertData single");
        NewsFeedDatabase.instance().adMonitorDao().insertRecord(data);
    }

    public static void insertData(List<AdMonitorRecord> dataList) {
        FeedsLogger.debug(TAG, "insertData batch");
        NewsFeedDatabase.instance().adMonitorDao().insertRecord(dataList);
    }
}
