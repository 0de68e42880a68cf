/*
 * Subscription list that sends two event types to one handler.
 */
package com.huawei.skytone.notify.notification;

import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.hms.network.networkkit.api.NotifyEventFactory;
import com.huawei.hms.network.networkkit.api.ResultEvent;

/**
 * Notify订阅列表
 */

public class NotifySubscribeInfo extends SubscribeInfo
{
    public NotifySubscribeInfo()
    {
        // Both ResultEvent and NotifyEventFactory are routed to the same NotifyEventHandler class.
        subscribe(ResultEvent.class, NotifyEventHandler.class);
        subscribe(NotifyEventFactory.class, NotifyEventHandler.class);
    }
}
