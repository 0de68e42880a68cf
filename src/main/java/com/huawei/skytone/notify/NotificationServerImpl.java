/*
 * Posts and cancels system notifications for Notify objects that are SimpleNotification instances.
 * show casts the Notify, has it build a Notification from the parameters, and makes sure its
 * channel exists on Android 8.0 and later. It then posts the notification under the Notify's id
 * and records the id when the notification is not ongoing. cancel removes a notification by id.
 */
package com.huawei.skytone.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;

/**
 * Notification server implementation.
 *
 *
 */
class NotificationServerImpl implements INotifyServer {
    /**
     * Ids of each non-ongoing notification posted by show, in posting order; posting an id again
     * appends it again.
     */
    private ArrayList<Integer> normalNotificationIds = new ArrayList<>();

    /**
     * Resolved once per instance from the application context; show and cancel skip the system
     * call when this is null.
     */
    private final NotificationManager notificationManager =
        ClassCastUtils.cast(ContextUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE),
            NotificationManager.class);

    private void createChannel(String mChannelId) {
        if (!SysUtils.isOreoOrLater() || StringUtils.isEmpty(mChannelId)) {
            return;
        }
        // Existing channels are left untouched, so the name, importance and sound set here apply
        // only when the channel is first created.
        if (notificationManager.getNotificationChannel(mChannelId) == null) {
            NotificationChannel notificationChannel =
                new NotificationChannel(mChannelId, "hwskytoneChannel", NotificationManager.IMPORTANCE_DEFAULT);
            // Builds the channel sound URI from this app's package name followed by NotifyConfig's
            // sound value.
            String notificationSound = "android.resource://" +
                ContextUtils.getContext().getPackageName() + "/" + NotifyConfig.getInstance().getSound();
            notificationChannel
                .setSound(Uri.parse(notificationSound), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @SuppressWarnings("PMD.UnnecessaryConstructor")
    public NotificationServerImpl() {

    }

    @Override
    public boolean show(Notify notify, Storable parameters) {
        // 反向检查，避免深藏的bug
        final SimpleNotification simpleNotification =
            ClassCastUtils.cast(notify, SimpleNotification.class);
        if (simpleNotification == null) {
            Logger.e("NotificationServerImpl", "show fail, SimpleNotification is null.");
            return false;
        }

        final Notification result =
                ClassCastUtils.cast(simpleNotification.onCreate4(ContextUtils.getContext(), parameters),
                        Notification.class);
        if (result == null) {
            Logger.e("NotificationServerImpl", "show fail, onCreate result is null. id:" + notify.getId2());
            return false;
        }

        // Without a manager nothing is posted or recorded, yet show still returns true because a
        // Notification was built.
        if (notificationManager != null) {
            if (SysUtils.isOreoOrLater()) {
                createChannel(result.getChannelId());
            }
            notificationManager.notify(notify.getId2(), result);
            if (!simpleNotification.isOngoing2()) {
                Logger.i("NotificationServerImpl", "this is a normal notification,add " + notify.getId2());
                normalNotificationIds.add(notify.getId2());
            }
        }
        return true;
    }

    @Override
    public boolean cancel(int notifyId) {
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
        return true;
    }
}
