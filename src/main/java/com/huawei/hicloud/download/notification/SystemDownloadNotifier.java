/*
 * Turns download lifecycle callbacks into system notifications, so queued updates reach the
 * notification service one per 220 ms tick. Each callback builds a NotificationInfo and hands it
 * to addPendingNotification. If no tick chain is running, the entry is shown at once and a delayed
 * runnable is posted; otherwise it waits in a priority queue. Each tick polls one entry, shows it
 * through updateNotification and posts the next tick, until the queue is empty and the scheduled
 * flag drops. A pending entry for the same request is replaced rather than duplicated, and
 * subclasses can queue a summary entry after each shown update.
 */
package com.huawei.hicloud.download.notification;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.DownloadListener;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.PriorityQueue;

import lambdas.NotificationInfoComparator;
import lambdas.PendingNotificationsRunnable;

/**
 * The queue and the flag have no synchronization here; ticks run on the thread whose Looper the
 * handler was created on.
 */
public class SystemDownloadNotifier implements DownloadNotifier, DownloadListener {
    private static final int PENDING_STATE_WAITING = 1;
    private static final String TAG = "SystemDownloadNotifier";
    /**
     * This is the delay between ticks; with a steady stream of updates, about four to five queued
     * entries are shown per second (1000 / 220 ≈ 4.5).
     */
    private static final long UPDATE_DELAY_MILLIS = 220;
    private DownloadNotificationService mDownloadNotificationService;
    private Handler mHandler;
    /**
     * True from the moment an entry is shown directly until a tick finds the queue empty or
     * clear() runs; while it is true, new entries are queued instead of shown.
     */
    private boolean mIsNotificationUpdateScheduled;
    /**
     * Ordered by comparePriority: lower mPriority first, then earlier mTimestamp. The value 20 is
     * only the starting capacity; the queue grows as needed.
     */
    private final PriorityQueue<NotificationInfo> mPendingNotificationUpdates = new PriorityQueue<>(20, NotificationInfoComparator.INSTANCE);

    /**
     * Snapshot of one pending update: its type, its target request and the ordering keys used by
     * the queue.
     */
    public static final class NotificationInfo {
        boolean mCanDownloadWhileMetered;
        boolean mIsSupportedMimeType;
        @Nullable
        final DownloadRequest mRequest;
        long mStartTime;
        long mSystemDownloadId;
        final int mPriority;
        /**
         * Ordering key among equal priorities; it is set from the uptime clock at construction and
         * may be overwritten when the entry replaces a pending one.
         */
        long mTimestamp;
        String requestId;
        final int mType;

        NotificationInfo(int type, String requestId, @Nullable DownloadRequest downloadRequest, int priority) {
            this.mType = type;
            this.mRequest = downloadRequest;
            this.mPriority = priority;
            this.mTimestamp = SystemClock.uptimeMillis();
            this.requestId = requestId;
        }

        /**
         * Summary entries carry no request, which updateNotification allows only for type 5;
         * priority 0 is HIGH.
         */
        static NotificationInfo getSummaryInstance(String requestId) {
            return new NotificationInfo(5, requestId, null, 0);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationPriority {
        public static final int HIGH = 0;
        public static final int LOW = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {
        public static final int FAILED = 3;
        public static final int INTERRUPTED = 4;
        public static final int PAUSED = 1;
        public static final int PROGRESS = 0;
        public static final int SUCCEEDED = 2;
        public static final int SUMMARY = 5;
    }

    /**
     * Example: priorities 0 and 1 give -1, so HIGH sorts first; equal priorities with timestamps
     * 100 and 200 give -1 via Long.compare, so the older entry sorts first.
     */
    private static int compareNotificationInfo(NotificationInfo first, NotificationInfo second) {
        return first.mPriority == second.mPriority ? Long.compare(first.mTimestamp, second.mTimestamp) : first.mPriority - second.mPriority;
    }

    /**
     * Each forwarding callback acts only when the request asks for a notification and
     * isEnableAgd() is false; cancellation is forwarded without that check.
     */
    @Override
    public void onCompleted(DownloadRequest downloadRequest) {
        if (downloadRequest.showNotification() && !downloadRequest.isEnableAgd()) {
            notifyDownloadSuccessful(downloadRequest);
        }
    }

    @Override
    public void onCancelled(String requestId) {
        notifyDownloadCancelled(requestId);
    }

    @Override
    public void onInstalling(DownloadRequest downloadRequest) {
    }

    @Override
    public void onInstallSuccess(DownloadRequest downloadRequest) {
    }

    @Override
    public void onInstallFailed(DownloadRequest downloadRequest) {
    }

    @Override
    public void onPaused(DownloadRequest downloadRequest) {
        if (downloadRequest.showNotification() && !downloadRequest.isEnableAgd()) {
            notifyDownloadPaused(downloadRequest);
        }
    }

    @Override
    public void onFailed(@NonNull DownloadRequest downloadRequest) {
        if (downloadRequest.showNotification() && !downloadRequest.isEnableAgd()) {
            notifyDownloadFailed(downloadRequest);
        }
    }

    @Override
    public void onCreated(DownloadRequest downloadRequest) {
    }

    @Override
    public void onStarted(DownloadRequest downloadRequest) {
        if (downloadRequest.showNotification() && !downloadRequest.isEnableAgd()) {
            notifyDownloadProgress(downloadRequest);
        }
    }

    @Override
    public void onProgress(DownloadRequest downloadRequest) {
        if (downloadRequest.showNotification() && !downloadRequest.isEnableAgd()) {
            notifyDownloadProgress(downloadRequest);
        }
    }

    /**
     * A newer progress update for the same request replaces any older one still waiting, so only
     * the latest progress is shown.
     */
    @Override
    public void notifyDownloadProgress(DownloadRequest downloadRequest) {
        Logger.d(TAG, "notifyDownloadProgress guid is " + downloadRequest.getRequestId());
        NotificationInfo notificationInfo = new NotificationInfo(0, downloadRequest.getRequestId(), downloadRequest, 0);
        notificationInfo.mStartTime = downloadRequest.getStartTime();
        notificationInfo.mCanDownloadWhileMetered = true;
        addPendingNotification(notificationInfo, false);
    }

    @Override
    public void notifyDownloadSuccessful(DownloadRequest downloadRequest) {
        Logger.i(TAG, "notifyDownloadSuccessful guid is " + downloadRequest.getRequestId());
        addPendingNotification(new NotificationInfo(2, downloadRequest.getRequestId(), downloadRequest, 0), false);
    }

    @Override
    public void notifyDownloadPaused(DownloadRequest downloadRequest) {
        Logger.i(TAG, "notifyDownloadPaused guid is " + downloadRequest.getRequestId());
        addPendingNotification(new NotificationInfo(1, downloadRequest.getRequestId(), downloadRequest, 0), false);
    }

    @Override
    public void notifyDownloadFailed(DownloadRequest downloadRequest) {
        Logger.i(TAG, "notifyDownloadFailed guid is " + downloadRequest.getRequestId());
        addPendingNotification(new NotificationInfo(3, downloadRequest.getRequestId(), downloadRequest, 0), false);
    }

    /**
     * The count is read before cancelling, so a value of 1 means the cancelled download was the
     * last non-summary notification and the summary goes too. Dropping the pending entry first
     * keeps a later tick from re-showing the cancelled notification.
     */
    @Override
    public void notifyDownloadCancelled(String requestId) {
        Logger.i(TAG, "notifyDownloadCanceled");
        int numberOfNoneSummaryNotifications = getDownloadNotificationService().getNumberOfNoneSummaryNotifications();
        removePendingNotificationAndGetTimestamp(requestId, false);
        getDownloadNotificationService().notifyDownloadCanceled(requestId);
        if (numberOfNoneSummaryNotifications <= 1) {
            cancelSummaryNotification();
        }
    }

    /**
     * No-op hook, called after each non-summary update is shown; subclasses override it to queue a
     * summary refresh.
     */
    protected void notifySummaryNotification(String requestId) {
    }

    /**
     * Created lazily with the no-argument constructor, so it binds to the Looper of the thread
     * making the first call, and all ticks run on that thread.
     */
    private Handler getHandler() {
        if (this.mHandler == null) {
            this.mHandler = new Handler();
        }
        return this.mHandler;
    }

    private DownloadNotificationService getDownloadNotificationService() {
        if (this.mDownloadNotificationService == null) {
            this.mDownloadNotificationService = DownloadNotificationService.getInstance();
        }
        return this.mDownloadNotificationService;
    }

    /**
     * Example: with no tick running, a progress update is shown at once and a tick is posted for
     * 220 ms later; a second update arriving 50 ms later waits in the queue and is shown by that
     * tick. isSummary picks how an existing pending entry is matched: by type 5 for summaries, by
     * requestId otherwise.
     */
    protected void addPendingNotification(NotificationInfo notificationInfo, boolean isSummary) {
        long removePendingNotificationAndGetTimestamp = removePendingNotificationAndGetTimestamp(notificationInfo.requestId, isSummary);
        // A summary reuses the replaced entry's timestamp and keeps its place in the queue; a
        // replaced request entry gets the wall-clock time instead; with no match (-1), the
        // construction time stays.
        if (removePendingNotificationAndGetTimestamp > 0) {
            notificationInfo.mTimestamp = removePendingNotificationAndGetTimestamp;
        }
        if (this.mIsNotificationUpdateScheduled) {
            Logger.i(TAG, "mPendingNotificationUpdates size is" + this.mPendingNotificationUpdates.size());
            this.mPendingNotificationUpdates.add(notificationInfo);
            return;
        }
        Logger.i(TAG, "addPendingNotification send");
        this.mIsNotificationUpdateScheduled = true;
        updateNotification(notificationInfo);
        // This post starts the chain that drains the queue; without it, queued entries would never
        // be shown.
        getHandler().postDelayed(new PendingNotificationsRunnable(this), UPDATE_DELAY_MILLIS);
        if (!isSummary) {
            notifySummaryNotification(notificationInfo.requestId);
        }
    }

    // Removes the first matching pending entry and returns the timestamp to reuse, or -1 if none matched.
    private long removePendingNotificationAndGetTimestamp(String requestId, boolean isSummary) {
        Iterator<NotificationInfo> it = this.mPendingNotificationUpdates.iterator();
        while (it.hasNext()) {
            NotificationInfo notificationInfo = it.next();
            // Only one summary is kept pending, so the first type-5 entry is the one replaced,
            // whatever its requestId.
            if (isSummary) {
                if (notificationInfo.mType == 5) {
                    long timestamp = notificationInfo.mTimestamp;
                    it.remove();
                    return timestamp;
                }
            } else if (TextUtils.equals(notificationInfo.requestId, requestId)) {
                it.remove();
                return System.currentTimeMillis();
            }
        }
        return -1;
    }

    /**
     * One tick shows at most one entry and re-posts itself while entries remain; the empty-queue
     * branch ends the chain, so the next addition is shown directly.
     */
    private void handlePendingNotifications() {
        Logger.i(TAG, "handlePendingNotifications size is" + this.mPendingNotificationUpdates.size());
        NotificationInfo notificationInfo = this.mPendingNotificationUpdates.poll();
        if (notificationInfo != null) {
            Logger.i(TAG, "handlePendingNotifications type is " + notificationInfo.mType);
            updateNotification(notificationInfo);
            getHandler().postDelayed(new PendingNotificationsRunnable(this), UPDATE_DELAY_MILLIS);
            // A shown summary does not request another summary, which would otherwise make the
            // summary requeue itself on every tick.
            if (notificationInfo.mType != 5) {
                notifySummaryNotification(notificationInfo.requestId);
            }
            return;
        }
        this.mIsNotificationUpdateScheduled = false;
        Logger.i(TAG, "handlePendingNotifications is null");
    }

    /**
     * Every type except 5 dereferences mRequest, hence the null guard; type 4 (INTERRUPTED) has no
     * case and lands in the error branch.
     */
    private void updateNotification(NotificationInfo notificationInfo) {
        Logger.i(TAG, "updateNotification guid is " + notificationInfo.requestId + " type is " + notificationInfo.mType);
        DownloadRequest downloadRequest = notificationInfo.mRequest;
        if (notificationInfo.mRequest != null || notificationInfo.mType == 5) {
            switch (notificationInfo.mType) {
                case 0:
                    boolean stateFlag = downloadRequest.getState() == 2;
                    getDownloadNotificationService().notifyDownloadProgress(downloadRequest.getRequestId(), downloadRequest.getFileName(), downloadRequest.getProgress(), downloadRequest.getDownloadBytes(), -1, notificationInfo.mStartTime, notificationInfo.mCanDownloadWhileMetered, stateFlag);
                    return;
                case 1:
                    getDownloadNotificationService().notifyDownloadPaused(downloadRequest.getRequestId(), downloadRequest.getFileName(), true);
                    return;
                case 2:
                    getDownloadNotificationService().notifyDownloadSuccessful(downloadRequest.getRequestId(), downloadRequest.getFileName(), notificationInfo.mSystemDownloadId, notificationInfo.mIsSupportedMimeType, downloadRequest.getTotalLength());
                    return;
                case 3:
                    getDownloadNotificationService().notifyDownloadFailed(downloadRequest.getRequestId(), downloadRequest.getFileName());
                    return;
                case 5:
                    getDownloadNotificationService().notifyDownloadSummary();
                    return;
                default:
                    Logger.e(TAG, "notificationInfo type is error");
                    return;
            }
        }
        Logger.e(TAG, "updateNotification, request is null");
    }

    public void cancelSummaryNotification() {
        Logger.i(TAG, "cancelSummaryNotification");
        getDownloadNotificationService().cancelSummaryNotification();
    }

    /**
     * Drops all queued updates and stops the tick chain; notifications already shown are left as
     * they are.
     */
    public void clear() {
        this.mPendingNotificationUpdates.clear();
        if (this.mHandler != null) {
            // Removes all pending ticks. mIsNotificationUpdateScheduled is reset below, so the next
            // addition is shown at once and starts a new tick chain.
            this.mHandler.removeCallbacksAndMessages(null);
        }
        this.mIsNotificationUpdateScheduled = false;
    }

    // Entry point used by the queue's comparator.
    public static int comparePriority(NotificationInfo first, NotificationInfo second) {
        return compareNotificationInfo(first, second);
    }

    // Entry point used by the delayed runnable posted to the handler.
    public static void triggerPendingNotifications(SystemDownloadNotifier systemDownloadNotifier) {
        systemDownloadNotifier.handlePendingNotifications();
    }
}
