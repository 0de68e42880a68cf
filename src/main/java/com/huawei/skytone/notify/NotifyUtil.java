/*
 * Gives static entry points for the notify module. Showing a bar is routed to the
 * NotificationBarService implementation through Hive. Bar events go to the default EventBus.
 * Window events go through Hive's EventService instead.
 */
package com.huawei.skytone.notify;

import com.huawei.hive.core.Hive;
import com.huawei.hive.extend.api.event.EventService;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.notify.event.NotificationBarEvent;
import com.huawei.skytone.notify.event.NotifyWindowEvent;
import com.huawei.skytone.notify.notification.NotificationBar;
import com.huawei.skytone.notify.services.NotificationBarService;

import org.greenrobot.eventbus.EventBus;

public final class NotifyUtil
{
    /**
     * 显示一个状态栏
     *
     * @param bar      NotificationBar类型
     * @param storable 用于在NotificationBar的View上展示的数据
     */
    public static void showNotificationBar(NotificationBar bar, Storable storable)
    {
        // Hive resolves the service implementation at call time and passes the bar type and its
        // display data through unchanged.
        Hive.INST.route(NotificationBarService.class).show(bar, storable);
    }

    /**
     * 发送一个状态栏事件
     *
     * @param event 事件对象
     */
    public static void postNotificationBarEvent(NotificationBarEvent event)
    {
        // Only subscribers registered on the default EventBus instance receive this event.
        EventBus.getDefault().post(event);
    }

    /**
     * 发送一个窗口事件
     *
     * @param event 事件对象
     */
    public static void sendWindowEvent(NotifyWindowEvent event)
    {
        // Unlike bar events, window events are delivered through the Hive event service rather
        // than EventBus.
        Hive.INST.route(EventService.class).send(event);
    }
}
