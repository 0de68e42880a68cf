/*
 * Bulk-writes and clears download records through the DownloadProvider singleton. insertData and
 * clearTable check whether they are on the UI thread; if so, they submit the work to
 * GlobalExecutor instead of running it there. Off the UI thread the work runs on the caller's
 * thread, and the Internal variants always run it there.
 */
package com.huawei.hicloud.download.database.migrate;

import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.download.database.DownloadProvider;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.thread.GlobalExecutor;

import java.util.List;

/**
 * download数据库的迁移与数据插入逻辑
 */
public class DownloadMigrationData {
    private static final String TAG = "AdMonitorData";

    /**
     * 插入数据到download数据库
     * @param data 下载信息列表
     */
    public static void insertData(List<DownloadInfo> data) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> DownloadProvider.getInstance().add(data));
        } else {
            DownloadProvider.getInstance().add(data);
        }
    }

    /**
     * 清除download数据库数据
     */
    public static void clearTable() {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> DownloadProvider.getInstance().deleteAll());
        } else {
            DownloadProvider.getInstance().deleteAll();
        }
    }

    /**
     * 在当前线程直接清除数据
     */
    public static void clearTableInternal() {
        DownloadProvider.getInstance().deleteAll();
    }

    /**
     * 在当前线程直接插入数据
     */
    public static void insertDataInternal(List insertData) {
        // Takes a raw List, so the element type is not checked at compile time.
        DownloadProvider.getInstance().add(insertData);
    }
}
