/*
 * Window event whose data may be any object; NotifyUtil sends it through the Hive event service.
 */
package com.huawei.skytone.notify.event;

/**
 * 窗口事件
 */

public class NotifyWindowEvent extends BaseNotifyEvent<Object>
{
    private NotifyWindowEvent(int notifyId, Object data, int actionType, long createTime)
    {
        super(notifyId, data, actionType, createTime);
    }

    public static NotifyWindowEvent createWithDefaultAction(int notifyId, Object data,
                                                               long createTime)
    {
        // Delegates with -100 as the action type, the same value that NotificationBarEvent uses
        // for its default.
        return create(notifyId, data, -100, createTime);
    }

    public static NotifyWindowEvent create(int notifyId, Object data, int actionType,
                                              long createTime)
    {
        return new NotifyWindowEvent(notifyId, data, actionType, createTime);
    }
}
