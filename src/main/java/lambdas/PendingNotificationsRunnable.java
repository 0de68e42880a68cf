/*
 * Calls the notifier's static trigger for the notifier it was built with, so the call can be
 * posted or delayed as a Runnable.
 */
package lambdas;

import com.huawei.hicloud.download.notification.SystemDownloadNotifier;

/**
 * The delayed tick of {@link SystemDownloadNotifier} that shows its next pending notification.
 */
public final class PendingNotificationsRunnable implements Runnable {
    private final SystemDownloadNotifier notifier;

    public PendingNotificationsRunnable(SystemDownloadNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        // The notifier is passed explicitly because the trigger is static.
        SystemDownloadNotifier.triggerPendingNotifications(notifier);
    }
}
