/*
 * Pairs a DownloadTask with a Future handle, so whoever holds it can reach both the task and the
 * Future together.
 */
package com.huawei.hicloud.download.task;

import java.util.concurrent.Future;

public class DownloadFutureTask {
    private DownloadTask mTask;

    private Future<?> mFuture;

    public DownloadFutureTask(DownloadTask task, Future<?> future) {
        mTask = task;
        mFuture = future;
    }

    public DownloadTask getTask() {
        return mTask;
    }

    public Future<?> getFuture() {
        return mFuture;
    }
}
