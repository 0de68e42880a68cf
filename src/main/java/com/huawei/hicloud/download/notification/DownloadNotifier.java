/*
 * Interface for showing downloads in notifications: each event takes the full DownloadRequest,
 * except cancellation, which takes only the request id and so can be called after the request
 * object is gone.
 */
package com.huawei.hicloud.download.notification;

import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * Shows the state of downloads in the system's notifications (written from SystemDownloadNotifier).
 */
public interface DownloadNotifier {
    void notifyDownloadProgress(DownloadRequest downloadRequest);

    void notifyDownloadSuccessful(DownloadRequest downloadRequest);

    void notifyDownloadPaused(DownloadRequest downloadRequest);

    void notifyDownloadFailed(DownloadRequest downloadRequest);

    void notifyDownloadCancelled(String requestId);
}
