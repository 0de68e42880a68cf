package com.huawei.skytone.notify.notification;

import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.notify.event.NotificationBarEvent;
import com.huawei.skytone.notify.event.NotifyWindowEvent;

/**
 * Notify订阅列表
 */

public class NotifySubscribeInfo extends SubscribeInfo
{
    /**
     * Both window and bar events are routed to the same NotifyEventHandler.
     */
    public NotifySubscribeInfo()
    {
        subscribe(NotifyWindowEvent.class, NotifyEventHandler.class);
        subscribe(NotificationBarEvent.class, NotifyEventHandler.class);
    }
}
