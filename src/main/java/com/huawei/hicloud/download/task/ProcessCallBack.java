/*
 * Receives the lifecycle events of one HttpDownloader run. onStart gets the Call before it
 * executes, onConnected comes only for a fresh 200 response, and onProgress comes for each written
 * chunk. The run ends with either onCompleted or onFailed. Progress values are increments, so a
 * total must be summed by the listener.
 */
package com.huawei.hicloud.download.task;

import androidx.annotation.Nullable;

import okhttp3.Call;

public interface ProcessCallBack {
    /**
     * Notifies the process of starting the download task.
     *
     * @param call the download call
     */
    void onStart(Call call);

    /**
     * Notifies the process of the total size of the task and the size of the
     * individual block files after the task was successful.
     *
     * @param basePos     the start pos of the download file
     * @param totalLength file length
     * @param eTag remote file eTag
     */
    void onConnected(long basePos, long totalLength, String eTag);

    /**
     * Notifies the current download progress.
     *
     * @param increment incremental progress
     */
    void onProgress(long increment);

    /**
     * Notification download ends.
     *
     */
    void onCompleted();

    /**
     * Notify the reason if the download failed.
     *
     * @param e exception
     */
    void onFailed(@Nullable Exception e);

    /**
     * Is it need re-download when resume fail, if not, then throw exception
     *
     * @return if need re-download if resume fail.
     */
    boolean isReDownloadWhenResumeFail();
}
