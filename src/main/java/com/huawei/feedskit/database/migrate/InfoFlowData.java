/*
 * Static helpers that empty the info flow table or save InfoFlowRecord rows, singly or in a list,
 * through the infoFlowDao of the NewsFeedDatabase singleton. Each call logs at debug level and
 * runs on the calling thread.
 */
package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.List;

/**
 * InfoFlow 的数据库操作
 *
 */
public class InfoFlowData {
    private static final String TAG = "InfoFlowData";

    public static void clearTable() {
        FeedsLogger.debug(TAG, "clearTable begin");
        NewsFeedDatabase.instance().infoFlowDao().deleteAll();
    }

    public static void insertData(InfoFlowRecord data) {
        FeedsLogger.debug(TAG, "insertData single");
        // Goes through saveRecord, so any replace-or-insert behaviour comes from that DAO method.
        NewsFeedDatabase.instance().infoFlowDao().saveRecord(data);
    }

    public static void insertData(List<InfoFlowRecord> dataList) {
        FeedsLogger.debug(TAG, "insertData batch");
        NewsFeedDatabase.instance().infoFlowDao().saveRecord(dataList);
    }
}
