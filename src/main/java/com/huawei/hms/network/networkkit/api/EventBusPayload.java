package com.huawei.hms.network.networkkit.api;

/**
 * EventBus载体
 *
 */
public final class EventBusPayload {
    /**
     * EventBus
     */
    public final org.greenrobot.eventbus.EventBus eventBus;

    /**
     * 事件载体
     */
    public final Object event;

    /**
     * 构造函数
     *
     * @param eventBus 总线
     * @param event 事件
     */
    public EventBusPayload(org.greenrobot.eventbus.EventBus eventBus, Object event) {
        // Both values are stored as given, with no null check.
        this.eventBus = eventBus;
        this.event = event;
    }
}
