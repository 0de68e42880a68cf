/*
 * Eager singleton wrapping the system NotificationManager, fetched once from the application
 * context when the class loads. Showing and cancelling both go by the notify id, so one id built
 * by NotifyIdMgr names one status bar entry.
 */
package com.huawei.hiskytone.base.service.notify.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.huawei.skytone.framework.ability.context.ContextUtils;

/**
 * 状态栏通知管理
 */
public final class NotificationMgr {
    private static final NotificationMgr instance = new NotificationMgr();
    private NotificationManager notificationManager =
            (NotificationManager) ContextUtils.getApplicationContext2().getSystemService(Context.NOTIFICATION_SERVICE);

    private NotificationMgr() {

    }

    /**
     * 获取单例实例
     *
     * @return NotificationMgr
     */
    public static NotificationMgr getInstance() {
        return instance;
    }

    /**
     * 发送通知栏消息
     *
     * @param notifyID 通知ID
     * @param notification 通知
     */
    public void showNotification(int notifyID, Notification notification) {
        // Posting again with an id that is already shown replaces that entry rather than adding
        // another.
        notificationManager.notify(notifyID, notification);
    }

    /**
     * 取消之前发送的消息
     *
     * @param notifyID 通知ID
     */
    public void cancelNotification(int notifyID) {
        notificationManager.cancel(notifyID);
    }
}
