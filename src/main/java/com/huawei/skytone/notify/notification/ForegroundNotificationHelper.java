/*
 * Sends foreground-notification requests to a Service and applies them inside it. showNotification
 * and startDismiss put a notify id and an action string ("notify" or "dismiss") into an Intent,
 * and showNotification also adds the Notification. They then call startService with the given
 * service class. handleNotification is the receiving side: it reads the same extras back and calls
 * startForeground or stopForeground(true) on that service. Each method catches exceptions and logs
 * them instead of throwing, and showNotification reports a failure by returning false.
 */
package com.huawei.skytone.notify.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Build with ForegroundService architecture
 *
 */
public class ForegroundNotificationHelper {
    private static final String TAG = "ForegroundNotificationHelper";

    /**
     * Needs a service that forwards its start intents to handleNotification; this only sends the
     * "dismiss" action.
     */
    static void startDismiss(
            Context context, Class<? extends Service> serviceClass,
            int notifyId) {
        try {
            Intent intent = new Intent(context, serviceClass);
            intent.putExtra(NotifyIntentArgs.KEY_ID, notifyId);
            intent.putExtra("notify_Action", "dismiss");
            // Any exception from startService is caught below and only logged, so callers of
            // startDismiss get no signal that the request was lost.
            context.startService(intent);
            Logger2.info(TAG, "dismiss() id:" + notifyId);
        } catch (Exception e) {
            Logger2.error(TAG, "dismiss() catch Exception:" + e.getMessage());
        }
    }

    public static void handleNotification(Service service, Intent intent) {
        try {
            if (intent == null) {
                Logger2.debug(TAG, "handleNotification() Intent null");
                return;
            }

            SafeIntent safeIntent = new com.huawei.skytone.framework.secure.SafeIntent(intent);
            String notifyAction = safeIntent.getStringExtra("notify_Action");

            if ("notify".equals(notifyAction)) {
                // A missing id falls back to -1 and is passed to startForeground as it is.
                int notifyId = safeIntent.getIntExtra(NotifyIntentArgs.KEY_ID, -1);
                Notification notification = ClassCastUtils.cast(safeIntent.getParcelableExtra("notification"),
                        Notification.class);
                // If the extra is missing or the cast yields null, the intent is ignored without
                // any log line.
                if (notification != null) {
                    service.startForeground(notifyId, notification);
                    Logger2.info(TAG, "handleNotification() send " + " Foreground notification, "
                            + "id:" + notifyId);
                }
            } else if ("dismiss".equals(notifyAction)) {
                Logger2.info(TAG, "handleNotification() dismiss ");
                // Passing true also removes the foreground notification, not just the foreground
                // state.
                service.stopForeground(true);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "handleNotification() catch exception:" + e.getMessage());
        }
    }

    /**
     * showNotification
     *
     * @param context            context
     * @param foregroundService  foregroundService
     * @param notifyId           notifyId
     * @param notification       notification
     */
    static boolean showNotification(Context context, Class<? extends Service> foregroundService,
            int notifyId, Notification notification) {
        try {
            // Only the service class is checked here; other failures, such as building or starting
            // the Intent, end in the catch block and also return false.
            if (foregroundService == null) {
                Logger2.warn(TAG, "notify() class<foregroundService> null ");
                return false;
            }
            Intent intent = new Intent(context, foregroundService);
            intent.putExtra(NotifyIntentArgs.KEY_ID, notifyId);
            intent.putExtra("notification", notification);
            intent.putExtra("notify_Action", "notify");

            context.startService(intent);
            Logger2.info(TAG, "notify() id:" + notifyId);
        } catch (Exception ex) {
            Logger2.error(TAG, "notify() catch Exception:" + ex.getMessage());
            return false;
        }
        // True only means the start request was sent without an exception, not that the service
        // has shown the notification.
        return true;
    }

    public static void stopForeground(Service service) {
        try {
            if (service != null) {
                // A null service is skipped, but the stop is still logged.
                service.stopForeground(true);
            }

            Logger2.info(TAG, "stopForeground() ");
        } catch (Exception e) {
            Logger2.error(TAG, "stopForeground() catch exception:" + e.getMessage());
        }
    }
}
