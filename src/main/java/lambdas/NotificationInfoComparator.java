/*
 * Wraps the notifier's static priority comparison as a reusable comparator, so a sorted queue or
 * list can order pending notifications with it.
 */
package lambdas;

import com.huawei.hicloud.download.notification.SystemDownloadNotifier;

import java.util.Comparator;

/**
 * Orders the pending download notifications of {@link SystemDownloadNotifier}: lower priority value
 * first, then the oldest.
 */
public final class NotificationInfoComparator implements Comparator<SystemDownloadNotifier.NotificationInfo> {
    /**
     * The comparator holds no state, so this one shared instance serves every caller.
     */
    public static final NotificationInfoComparator INSTANCE = new NotificationInfoComparator();

    private NotificationInfoComparator() {
    }

    @Override
    public int compare(SystemDownloadNotifier.NotificationInfo first, SystemDownloadNotifier.NotificationInfo second) {
        // All of the ordering logic, including ties, comes from comparePriority.
        return SystemDownloadNotifier.comparePriority(first, second);
    }
}
