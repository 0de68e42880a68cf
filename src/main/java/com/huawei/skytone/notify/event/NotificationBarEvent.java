/*
 * Event that carries Storable data for a notification bar, which NotifyUtil posts to EventBus.
 */
package com.huawei.skytone.notify.event;

import com.huawei.skytone.framework.ability.persistance.Storable;

/**
 * 状态栏事件
 */

public class NotificationBarEvent extends BaseNotifyEvent<Storable>
{
    /**
     * Private, so instances are made only through the static factories.
     */
    private NotificationBarEvent(int notifyId, Storable data, int actionType, long createTime)
    {
        super(notifyId, data, actionType, createTime);
    }

    public static NotificationBarEvent createWithDefaultAction(int notifyId, Storable data,
                                                               long createTime)
    {
        // Uses -100 as the action type; create accepts any other value the caller supplies.
        return create(notifyId, data, -100, createTime);
    }

    public static NotificationBarEvent create(int notifyId, Storable data, int actionType,
                                              long createTime)
    {
        return new NotificationBarEvent(notifyId, data, actionType, createTime);
    }
}
