/*
 * Queues a summary entry after each shown download notification, refreshing the summary through
 * the same throttled queue.
 */
package com.huawei.hicloud.download.notification;

public class SystemDownloadNotifierForO extends SystemDownloadNotifier {
    @Override
    protected void notifySummaryNotification(String requestId) {
        addPendingNotification(NotificationInfo.getSummaryInstance(requestId), true);
    }
}
