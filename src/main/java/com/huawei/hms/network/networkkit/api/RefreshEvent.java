/*
 * Adds no state of its own: the constructor passes the event id to EventMessage, which holds it.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Refresh request posted on the EventBus by the recommend page after a destination deduction; as
 * an {@link EventMessage} it reaches the destination page's subscriber.
 */
public class RefreshEvent extends EventMessage {
    /**
     * @param eventId 事件id（10000 重新加载，10003 刷新卡片）
     */
    public RefreshEvent(int eventId) {
        super(eventId);
    }
}
