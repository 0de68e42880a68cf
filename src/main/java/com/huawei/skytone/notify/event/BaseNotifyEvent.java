/*
 * Shared event payload that carries a notification ID, an action type, a creation time and generic
 * data.
 */
package com.huawei.skytone.notify.event;

import com.huawei.skytone.event.BaseEvent;
import com.huawei.skytone.framework.ability.persistance.Storable;

/**
 * 发布订阅机制基类
 */
public class BaseNotifyEvent<V> extends BaseEvent
{
    private final V data;
    /**
     * Captured once at construction; later changes to data do not update it.
     */
    private final String storedData;
    private final int notifyId;
    private final int actionType;
    private final long createTime;

    protected BaseNotifyEvent(int notifyId, V data, int actionType, long createTime)
    {
        this.notifyId = notifyId;
        this.data = data;
        // Non-Storable data, including null, leaves storedData null.
        if (data instanceof Storable)
        {
            this.storedData = ((Storable) data).store();
        } else
        {
            this.storedData = null;
        }
        this.actionType = actionType;
        this.createTime = createTime;
    }
}
