/*
 * Hands a batch of AppDownloadAdRecord rows to the appDownloadAdDao of the NewsFeedDatabase
 * singleton, and chooses whether to run the insert now or queue it based on the calling thread.
 */
package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.util.List;

/**
 * App Download Ad 的数据库操作
 *
 */
public class AppDownloadAdData {
    private static final String TAG = "AppDownloadAdData";

    public static void insertData(final List<AppDownloadAdRecord> dataList) {
        FeedsLogger.debug(TAG, "insertData batch");
        // On the UI thread the insert is queued on TaskExecutor and the method returns before it
        // runs. The same list object, not a copy, is used, so changes made to it before the task
        // runs affect what is inserted. Off the UI thread the insert finishes before the method
        // returns.
        if (ThreadUtils.runningOnUiThread()) {
            // 不在UI线程上访问数据库
            TaskExecutor.instance().submit(
                    () -> NewsFeedDatabase.instance().appDownloadAdDao().add(dataList));
        } else {
            NewsFeedDatabase.instance().appDownloadAdDao().add(dataList);
        }
    }
}
