/*
 * Implements the notification bar service. show records a NotificationBar in
 * NotificationBarFactory, builds a platform Notification from it and sets up its channel on Oreo
 * and later. It then posts the notification directly, or through a foreground service when the bar
 * is ongoing. The dismiss methods reverse this: they release the foreground service, cancel
 * through NotificationManager and remove the bar from the factory. NotificationBarFactory is the
 * shared registry that isShown, getNotificationBar and the bulk dismiss methods read. Shows and
 * dismisses also report through NotificationHelper with NotifyEvent and StateEvent2 events.
 */
package com.huawei.skytone.notify.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.utils.BitmapUtils;
import com.huawei.hms.network.networkkit.api.NotificationHelper;
import com.huawei.hms.network.networkkit.api.NotifyEventFactory;
import com.huawei.hms.network.networkkit.api.StateEvent2;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.notify.NotifyManager2;
import com.huawei.skytone.notify.services.NotificationBarService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * notification status bar service
 */
@HiveService(
        authority = "com.huawei.skytone.main",
        name = "NotificationBarService",
        from = NotificationBarService.class,
        isAllowCreate = false,
        type = HiveService.Type.REMOTE)
public class NotificationBarServiceImpl implements NotificationBarService {

    private static final String TAG = "NotificationBarServiceImpl";

    /**
     * Resolved once when this service object is built, from whatever context NotifyManager2
     * returns at that moment.
     */
    private final NotificationManager notificationManager = ClassCastUtils
            .cast(NotifyManager2.getInstance().getContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE),
                    NotificationManager.class);

    /**
     * config channel
     */
    private void configChannel(NotificationBar notify) {
        String channelId = notify.getChannelId();

        Logger2.debug(TAG, "configChannel: " + notify);
        // An existing channel is resubmitted rather than rebuilt, and createNotificationChannel
        // runs either way. The platform does not change sound, lights or vibration on an existing
        // channel, so createChannel's choices apply only the first time a channel id is created.
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (null == channel) {
            channel = createChannel(notify);
        }

        // The channel type is set only when isEmuiApi31() is true and the bar's type is positive;
        // a type of 0 or below leaves it unset.
        if (EmuiBuildVersion2.isEmuiApi31()) {
            int channelType = notify.getType();
            if (channelType > 0) {
                setChannelType(channel, channelType);
            }
        }

        notificationManager.createNotificationChannel(channel);
        Logger2.debug(TAG, "configChannel() create channel:" + channel);
    }

    /**
     * 通过反射设置channel type
     *
     * @param channel     NotificationChannel
     * @param channelType int
     */
    private void setChannelType(NotificationChannel channel, int channelType) {
        // Reflection is used because setChannelType is not in the public NotificationChannel API.
        // Where the method is missing, the exception is logged and the channel is still created,
        // without a type.
        try {
            Method setChannelType = NotificationChannel.class.getMethod("setChannelType", int.class);
            setChannelType.invoke(channel, channelType);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger2.warn(TAG, "setChannelType catch exception:" + e.getMessage());
        }
    }

    NotificationChannel createChannel(NotificationBar notify) {
        String channelId = notify.getChannelId();
        NotificationChannel channel;
        if (notify.isDefault()) {
            channel = new NotificationChannel(
                    channelId, "HwSkyToneChannel", NotificationManager.IMPORTANCE_DEFAULT);
            // 有声音
            channel.setSound(
                    Uri.parse("android.resource://" + ApplicationContextHolder.getContext().getPackageName()
                            + "/" + NotifyManager2.getInstance().getSoundResId()),
                    Notification.AUDIO_ATTRIBUTES_DEFAULT);
            // 设备是否应该闪烁
            channel.enableLights(true);
            // 设置是否应该震动
            channel.enableVibration(true);
        } else {
            channel = new NotificationChannel(
                    channelId, "HwSkyToneChannelLow", NotificationManager.IMPORTANCE_DEFAULT);
            // 无声音
            channel.setSound(null, null);
            // 设备是否应该闪烁
            channel.enableLights(false);
            // 设置是否应该震动
            channel.enableVibration(false);
        }

        return channel;
    }

    @Override
    public void dismiss(int notifyId) {
        // The platform cancel, the factory removal and the state event always run, even for an id
        // the factory no longer tracks. Foreground release and onDestroy run only for a tracked
        // bar.
        Logger2.info(TAG, "dismiss id:" + notifyId);
        NotificationBar notify = NotificationBarFactory.getInstance().getBar(notifyId);

        if (null != notify) {
            // 解绑前台服务，并调用destroy
            Logger2.info(TAG, "dismiss ForegroundNotificationHelper id:" + notifyId);
            // Only ongoing bars are shown through the foreground service, so only they need
            // ForegroundNotificationHelper to release it before the cancel.
            if (notify.isOngoing()) {
                ForegroundNotificationHelper.startDismiss(
                        NotifyManager2.getInstance().getContext(),
                        NotifyManager2.getInstance().getServiceClass(),
                        notifyId);
            }
            notify.onDestroy(notify.getData());
        }
        notificationManager.cancel(notifyId);
        NotificationBarFactory.getInstance().removeBar(notifyId);
        // A dismiss sends state 1 for the id, where show sends state 0.
        NotificationHelper.sendEvent(StateEvent2.of(notifyId, 1));
    }

    @Override
    public void dismissAction(int notifyId, int actionType) {
        // The finally block dismisses the id whether or not a bar is found, and even if posting
        // throws. The event is posted first, while the bar and its data are still registered.
        try {
            NotificationBar notify = NotificationBarFactory.getInstance().getBar(notifyId);
            if (null == notify) {
                return;
            }
            NotificationHelper.postEventBus(NotifyEventFactory.create(notifyId,
                    notify.getData(), actionType, notify.getCreateTime()));
        } finally {
            dismiss(notifyId);
        }
    }

    @Override
    public void dismissAll() {
        Logger2.info(TAG, "dismissAll:");
        // Passes id 0 to the foreground helper, cancels every notification of this app and empties
        // the factory without calling onDestroy on each bar. One state event with the fixed id 999
        // replaces per-bar events.
        ForegroundNotificationHelper.startDismiss(NotifyManager2.getInstance().getContext(),
                NotifyManager2.getInstance().getServiceClass(), 0);
        notificationManager.cancelAll();       // 直接取消所有
        NotificationBarFactory.getInstance().clear();
        // 全局通知
        NotificationHelper.sendEvent(
                StateEvent2.of(999, 1));
    }

    @Override
    public void dismissAllExclude(List<Integer> excludes) {
        Logger2.debug(TAG, "dismissAllExclude:" + excludes);
        // Unlike dismissNonresidentsExclude, this first calls the foreground helper with id 0. The
        // per-id loop still covers only bars that are not ongoing.
        ForegroundNotificationHelper.startDismiss(NotifyManager2.getInstance().getContext(),
                NotifyManager2.getInstance().getServiceClass(), 0);
        // removeAll changes the returned list in place, so getNonOngoingIds must hand back a
        // modifiable list. Example: non-ongoing ids [1001, 1002, 1003] with excludes [1002]
        // dismisses 1001 and 1003.
        List<Integer> ids = NotificationBarFactory.getInstance().getNonOngoingIds();
        ids.removeAll(excludes);
        ids.forEach(id -> dismiss(SafeUnbox.unbox(id)));
    }

    @Override
    public void dismissNonresidents() {
        // Dismisses every tracked bar that is not ongoing and leaves ongoing bars and their
        // foreground service alone.
        List<Integer> ids = NotificationBarFactory.getInstance().getNonOngoingIds();
        ids.forEach(id -> dismiss(SafeUnbox.unbox(id)));
    }

    @Override
    public void dismissNonresidentsExclude(List<Integer> excludes) {
        Logger2.debug(TAG, "dismissAllExclude:" + excludes);
        List<Integer> ids = NotificationBarFactory.getInstance().getNonOngoingIds();
        ids.removeAll(excludes);
        ids.forEach(id -> dismiss(SafeUnbox.unbox(id)));
    }

    @Override
    public NotificationBar getNotificationBar(int id) {
        return NotificationBarFactory.getInstance().getOrCreate(id);
    }

    @Override
    public boolean isShown(int id) {
        // Reads only the factory, not the platform's list of active notifications.
        return NotificationBarFactory.getInstance().getBar(id) != null;
    }

    @Override
    public boolean show(NotificationBar notification, StorableItem data) {
        if (null == notification) {
            Logger2.warn(TAG, "show(fail) unknown NotificationBar");
            return false;
        }
        // The bar is recorded in the factory before its platform notification is built.
        NotificationBarFactory.getInstance().addBar(notification);

        //create notification
        Context context = NotifyManager2.getInstance().getContext();
        int id = notification.getId();
        Notification nativeNotification = notification.buildNotification(context, data);
        if (null == nativeNotification) {
            Logger2.warn(TAG, "show(fail) unSupport android.app.Notification, id:" + id);
            return false;
        }

        // NotificationChannel exists only from Android 8.0, so older releases skip channel setup.
        // The channel is configured before notify so the notification is not posted to a channel
        // that does not exist yet.
        if(SysUtils.isAtLeastOreo()){
            configChannel(notification);
        }

        // Non-ongoing bars are posted directly. Ongoing bars go through
        // ForegroundNotificationHelper with the configured service class, and if it reports
        // failure the same notification is posted directly so it still appears.
        if (!notification.isOngoing()) {
            notificationManager.notify(id, nativeNotification);
        } else if (!ForegroundNotificationHelper.showNotification(context,
                NotifyManager2.getInstance().getServiceClass(), id, nativeNotification)) {
            // 前台服务显示失败时直接通知
            notificationManager.notify(id, nativeNotification);
        }
        BitmapUtils.recycle(notification.getBitmap());
        // 全局通知
        NotificationHelper.postEventBus(NotifyEventFactory
                .createWithDefaultCode(id, data, notification.getCreateTime()));
        // isDefault is logged as isSound because it chooses between the sounding and the silent
        // channel in createChannel.
        Logger2.info(TAG, "show(success) id:" + id + ",isSound:" + notification.isDefault());

        // 通知通知栏可见
        NotificationHelper.sendEvent(StateEvent2.of(id, 0));
        return true;
    }

    @Override
    public boolean showById(int notifyId, StorableItem data) {
        // Uses getOrCreate, not getBar as dismiss does; only a null result stops the show.
        NotificationBar notification = NotificationBarFactory.getInstance().getOrCreate(notifyId);
        if (null == notification) {
            Logger2.warn(TAG, "show(fail) unSupport NotificationBar, id:" + notifyId);
            return false;
        }
        return show(notification, data);
    }
}
