/*
 * Callback contract for download tasks: a DownloadManager implementation calls these for each task
 * as its state changes. Every callback receives the task's DownloadRequest, so listeners read its
 * current fields; only onCancelled receives just the request id string.
 */
package com.huawei.hicloud.download;

import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * Listener of download tasks registered with {@link DownloadManager}: told when a task is created,
 * starts, makes progress, pauses, fails, completes or is cancelled, and how installing the
 * downloaded package goes.
 */
public interface DownloadListener {
    void onCreated(DownloadRequest request);

    void onStarted(DownloadRequest request);

    void onProgress(DownloadRequest request);

    void onPaused(DownloadRequest request);

    void onFailed(DownloadRequest request);

    void onCompleted(DownloadRequest request);

    void onCancelled(String requestId);

    void onInstalling(DownloadRequest request);

    void onInstallSuccess(DownloadRequest request);

    void onInstallFailed(DownloadRequest request);
}
