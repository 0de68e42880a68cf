/*
 * Singleton that posts download notifications through the system NotificationManager, all under
 * one tag and one group. Each request id is mapped on first use to an int notification id. Later
 * progress, paused, success or failure posts for that request therefore replace one notification,
 * and cancelling drops the mapping. The group summary uses the reserved id 0. On Android O and
 * later, the builder creates the low-importance channel the first time it is needed.
 */
package com.huawei.hicloud.download.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.huawei.hicloud.download.R;
import com.huawei.hicloud.download.model.Progress;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.download.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the download notifications: one per request (keyed by request id), plus a summary that
 * groups them.
 */
public final class DownloadNotificationService {
    private static final String CHANNEL_ID = "hicloud_download";
    private static final String GROUP_KEY = "hicloud_download_group";
    private static final String TAG_REQUEST = "download";
    /**
     * Reserved for the group summary; request ids start above it, so a request never overwrites
     * the summary.
     */
    private static final int SUMMARY_ID = 0;
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static final DownloadNotificationService INSTANCE = new DownloadNotificationService();

    /** Notification ids of the requests shown, the summary excluded. */
    private final Map<String, Integer> notificationIds = new HashMap<>();
    /**
     * Goes up by one for each new request id and is never given back. Example: the first request
     * gets 1 and the second 2; after the first is cancelled, a third still gets 3.
     */
    private int nextId = SUMMARY_ID + 1;

    private DownloadNotificationService() {
    }

    public static DownloadNotificationService getInstance() {
        return INSTANCE;
    }

    /**
     * Counts the request ids still in the map: posted through post and not yet removed by
     * notifyDownloadCanceled.
     */
    public synchronized int getNumberOfNoneSummaryNotifications() {
        return notificationIds.size();
    }

    /** A pending request (not started yet) shows an indeterminate bar. */
    public void notifyDownloadProgress(String requestId, String fileName, Progress progress, long downloadBytes,
            long timeRemaining, long startTime, boolean canDownloadWhileMetered, boolean isPending) {
        Context context = ContextUtils.getApplicationContext();
        // A null progress also falls back to an indeterminate bar, so getPercentage is never
        // called on null.
        boolean indeterminate = isPending || progress == null || progress.isIndeterminate();
        // -1 marks an indeterminate bar for formatProgressStr. setProgress then gets max(0, -1) =
        // 0, so the bar value never goes negative. Example: 42 percent gives setProgress(100, 42,
        // false).
        int percentage = indeterminate ? -1 : progress.getPercentage();
        // setOngoing keeps the user from swiping away the notification of a running download.
        Notification.Builder builder = builder(context, fileName)
                .setContentText(StringUtils.formatProgressStr(context, percentage))
                .setOngoing(true)
                .setWhen(startTime)
                .setProgress(100, Math.max(0, percentage), indeterminate);
        post(requestId, builder.build());
    }

    public void notifyDownloadPaused(String requestId, String fileName, boolean isResumable) {
        Context context = ContextUtils.getApplicationContext();
        // Auto-cancel only when the download cannot resume. A resumable paused notification stays
        // after it is tapped.
        post(requestId, builder(context, fileName).setAutoCancel(!isResumable).build());
    }

    public void notifyDownloadSuccessful(String requestId, String fileName, long systemDownloadId,
            boolean isSupportedMimeType, long totalLength) {
        Context context = ContextUtils.getApplicationContext();
        // Posted under the request's existing id, so it replaces the progress notification in
        // place.
        post(requestId, builder(context, fileName).setAutoCancel(true)
                .setContentText(context.getString(R.string.downloadsdk_download_save_success)).build());
    }

    public void notifyDownloadFailed(String requestId, String fileName) {
        Context context = ContextUtils.getApplicationContext();
        post(requestId, builder(context, fileName).setAutoCancel(true)
                .setContentText(context.getString(R.string.downloadsdk_oma_download_failed)).build());
    }

    /**
     * Synchronized with post, so a cancel cannot run in the middle of an id being assigned to the
     * same request.
     */
    public synchronized void notifyDownloadCanceled(String requestId) {
        // Removing the mapping first means a later post for this request gets a fresh notification
        // id.
        Integer id = notificationIds.remove(requestId);
        // An id that was never posted changes nothing.
        if (id != null) {
            manager().cancel(TAG_REQUEST, id);
        }
    }

    public void notifyDownloadSummary() {
        Context context = ContextUtils.getApplicationContext();
        // Has no title; setGroupSummary makes it the collapsed header of the group.
        Notification summary = builder(context, null).setGroupSummary(true).build();
        // Uses the same tag as the requests, with id 0, which post never hands out.
        manager().notify(TAG_REQUEST, SUMMARY_ID, summary);
    }

    public void cancelSummaryNotification() {
        manager().cancel(TAG_REQUEST, SUMMARY_ID);
    }

    /**
     * Synchronized so two threads posting the same new request cannot both find no id and take
     * two.
     */
    private synchronized void post(String requestId, Notification notification) {
        Integer id = notificationIds.get(requestId);
        if (id == null) {
            id = nextId++;
            notificationIds.put(requestId, id);
        }
        manager().notify(TAG_REQUEST, id, notification);
    }

    private static Notification.Builder builder(Context context, String title) {
        Notification.Builder builder;
        // Notification channels exist only from Android O; earlier versions use the builder
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Created only when missing, so the channel's name and importance are set once and
            // later calls reuse it.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.downloadsdk_download_status_downloading),
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setOnlyAlertOnce stops frequent progress updates from alerting again; setGroup puts
        // every notification under the summary.
        return builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title)
                .setGroup(GROUP_KEY).setOnlyAlertOnce(true);
    }

    private static NotificationManager manager() {
        // Looked up from the application context on every call rather than kept in a field.
        return (NotificationManager) ContextUtils.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
