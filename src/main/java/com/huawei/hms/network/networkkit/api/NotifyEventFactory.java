/*
 * Subclass of NotifyEvent carrying untyped data. The constructor is private, so events are built
 * only through the two static factories, and both pass their arguments straight to the superclass
 * unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.notify.event.NotifyEvent;

/**
 * 状态栏通知事件: 通知栏显示或被操作时发出, 与弹窗的ResultEvent相对
 */
public class NotifyEventFactory extends NotifyEvent<Object> {
    /**
     * A fixed value, so the serialized form keeps the same id when the class is recompiled.
     */
    private static final long serialVersionUID = 2378049124570713345L;

    private NotifyEventFactory(int notifyId, Object data, int actionType, long createTime) {
        super(notifyId, data, actionType, createTime);
    }

    /**
     * 创建状态栏事件
     *
     * @param notifyId 通知id
     * @param data 通知数据
     * @param actionType 操作类型
     * @param createTime 通知创建时间
     * @return 事件
     */
    public static NotifyEventFactory create(int notifyId, Object data, int actionType, long createTime) {
        return new NotifyEventFactory(notifyId, data, actionType, createTime);
    }

    /**
     * 创建默认操作(-100)的状态栏事件
     *
     * @param notifyId 通知id
     * @param data 通知数据
     * @param createTime 通知创建时间
     * @return 事件
     */
    public static NotifyEventFactory createWithDefaultCode(int notifyId, Object data, long createTime) {
        // Same as create with actionType fixed to -100.
        return new NotifyEventFactory(notifyId, data, -100, createTime);
    }
}
