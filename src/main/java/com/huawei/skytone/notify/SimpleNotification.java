/*
 * Builds a system Notification from simple settings (icon, title, text, ticker, ongoing, alert)
 * plus an optional custom RemoteViews layout. It also runs the show, action and dismiss flow
 * through NotifyServer and NotifyDispatcher. show4 remembers the data, so dismiss2 can later pass
 * it to onDestroy3. onAction3 reports each action to listeners before it decides whether to
 * destroy or dismiss.
 */
package com.huawei.skytone.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.SysUtils;

public abstract class SimpleNotification<T extends Storable> extends Notify<Notification, Context, T> {
    /**
     * -1 only until the constructor replaces it with the configured small icon.
     */
    private int smallIcon = -1;

    private boolean showWhen = true;

    private boolean ongoing = false;

    private boolean alertEnabled = true;

    private CharSequence contentText;

    private CharSequence title;

    private CharSequence ticker;

    private T notifyData;

    /**
     * Read from NotifyConfig when the object is built; a value of 0 or below makes alerts use the
     * default sound.
     */
    private int soundResId = NotifyConfig.getInstance().getSoundResId();

    public SimpleNotification(int id) {
        super(id, 1);
        smallIcon = NotifyConfig.getInstance().getSmallIcon();
    }

    public boolean isOngoing2() {
        return ongoing;
    }

    public void setOngoing2(boolean ongoing) {
        this.ongoing = ongoing;
    }

    public void setAlertEnabled(boolean alertEnabled) {
        this.alertEnabled = alertEnabled;
    }

    public void setTitle2(CharSequence title) {
        this.title = title;
    }

    /**
     * Returns null for a null context. Sound, vibration and lights apply only when alerts are
     * enabled: a configured sound above 0 plays that resource with default vibration and lights,
     * otherwise DEFAULT_ALL covers all three.
     */
    protected Notification onCreate4(Context context, T data) {
        if (context == null) {
            Logger.warn("SimpleNotification", "onCreate fail (Context is null), id:" + getId2());
            return null;
        }
        Logger.info("SimpleNotification", "onCreate, id:" + getId2() + " ,soundResId:" + soundResId);
        Notification notification = null;
        Notification.Builder builder;
        builder = new Notification.Builder(context);
        RemoteViews bigContentView = null;
        builder.setShowWhen(showWhen);
        builder.setSmallIcon(smallIcon);
        if (SysUtils.isAtLeastO()) {
            builder.setChannelId(NotifyConfig.getInstance().getChannelId());
        }
        // With alerts on, each repost under the same id alerts again; with alerts off, only a post
        // that is not already showing alerts.
        if (alertEnabled) {
            builder.setOnlyAlertOnce(false);
            if (soundResId > 0) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId))
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            } else {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
        } else {
            builder.setOnlyAlertOnce(true);
        }
        // Ongoing notifications are not removed on tap and get top priority; the others cancel
        // themselves when tapped.
        if (ongoing) {
            builder.setOngoing(true)
                    .setAutoCancel(false)
                    .setPriority(Notification.PRIORITY_MAX);
        } else {
            builder.setAutoCancel(true);
        }
        applyTicker(builder);
        RemoteViews contentView = createContentView(data);
        bigContentView = createBigContentView(data);
        // A custom content view replaces the body, so only a non-empty title is added on top;
        // without one, the plain text and title are used.
        if (contentView != null) {
            builder.setContent(contentView);
            if (!TextUtils.isEmpty(title)) {
                builder.setContentTitle(title);
            }
        } else {
            builder.setContentText(contentText).setContentTitle(title);
        }
        builder.setDeleteIntent(NotificationReceiver.getDeletePendingIntent(getId2(), data));
        // The content intent carries action type 0, which onAction3 handles the same way as 100.
        builder.setContentIntent(getActionPendingIntent2(data, 0));
        // Before N the builder has no setter for a custom big view, so the notification is built
        // here and its bigContentView field is set directly; the null check below then avoids
        // building it a second time.
        if (bigContentView != null) {
            if (SysUtils.isAtLeastN()) {
                builder.setCustomBigContentView(bigContentView);
            } else {
                notification = builder.build();
                notification.bigContentView = bigContentView;
            }
        }
        if (notification == null) {
            notification = builder.build();
        }
        return notification;
    }

    private void applyTicker(Notification.Builder notificationBuilder) {
        if (!TextUtils.isEmpty(ticker)) {
            notificationBuilder.setTicker(ticker);
        }
    }

    protected RemoteViews createContentView(T data) {
        return null;
    }

    protected RemoteViews createBigContentView(T data) {
        return null;
    }

    @Override
    protected void onDestroy3(T data) {
        Logger.info("SimpleNotification", "onDestroy, id:" + getId2());
        setDismissed(false);
    }

    /**
     * Stamps NotifyMessage data with the current time and keeps the data for dismiss2. Listeners
     * are told, and setDismissed(true) is called, only when the show succeeds.
     */
    public void show4(T data) {
        NotifyMessage notifyMessage = ClassCastUtils.cast(data, NotifyMessage.class);
        if (notifyMessage != null) {
            notifyMessage.setCreateTime(System.currentTimeMillis());
        }
        notifyData = data;
        if (NotifyServer.getInstance().show3(this, data)) {
            NotifyDispatcher.getInstance().dispatchShow(getId2(), notifyData);
            setDismissed(true);
        }
    }

    @Override
    protected void onAction3(int action, T data) {
        Logger.info("SimpleNotification", "onAction, id:" + getId2() + ", type:" + action);
        NotifyDispatcher.getInstance().dispatchAction(getId2(), action, data);
        // Listeners hear every action first. Actions 1 and 2 only run onDestroy3; 100 and 0
        // dismiss the notification unless it is ongoing; any other action has no further effect.
        if (action == 1 || action == 2) {
            onDestroy3(data);
        } else if (action == 100 || action == 0) {
            if (!isOngoing2()) {
                Logger.info("SimpleNotification", "not on going, dismiss " + getId2());
                dismiss2();
            }
        }
    }

    @Override
    public void dismiss2() {
        Logger.info("SimpleNotification", "dismiss, id:" + getId2());
        // Cancels through the server by id, then destroys with the data last passed to show4,
        // which is null if show4 never ran.
        NotifyServer.getInstance().dismiss3(getId2());
        onDestroy3(notifyData);
    }

    protected final PendingIntent getActionPendingIntent2(T data, int actionType) {
        return NotificationReceiver.getActionPendingIntent(getId2(), data, actionType);
    }

    @Override
    public Class<Notification> getDataClass() {
        return Notification.class;
    }

}
