/*
 * Declares what a download manager offers: queueing requests, resuming them by request object or
 * by id plus storage type, pausing, cancelling, removing and saving them, and checking for pending
 * or running work. It also defines the callbacks through which each download's progress and
 * install events are reported.
 */
package com.huawei.hicloud.download.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.List;

public interface DownloadService {

    /**
     * Receives the result of a lookup for a request; the request passed in may be null when
     * nothing matched.
     */
    interface QueryCallBack {
        void onCallBack(@Nullable DownloadRequest downloadRequest);
    }

    /**
     * Every event carries the full request except cancellation, which reports only the request id.
     */
    interface DownloadListener {
        void onDownloadCreated(DownloadRequest request);

        void onDownloadStarted(DownloadRequest request);

        void onDownloadCompleted(DownloadRequest request);

        void onDownloadProgress(DownloadRequest request);

        void onDownloadPaused(DownloadRequest request);

        void onDownloadFailed(DownloadRequest request);

        void onDownloadCancelled(String requestId);

        void onInstalling(DownloadRequest request);

        void onInstallSuccess(DownloadRequest request);

        void onInstallFailed(DownloadRequest request);
    }

    void add(@NonNull DownloadRequest request);

    void addOnAgd(@NonNull DownloadRequest request);

    void resume(DownloadRequest request);

    void resume(@NonNull String requestId, int storageType);

    List<DownloadRequest> getAutoResumeTasks();

    void updateAgdTaskState(Action1<List<DownloadRequest>> complete);

    void downloadFromCache(DownloadRequest request, byte[] cacheData);

    void pause(@NonNull String requestId);

    void pauseAll();

    void removeAll();

    void cancel(@NonNull List<String> requestIds);

    void updateToDb(DownloadRequest request);

    boolean hasPendingOrRunningTask();
}
