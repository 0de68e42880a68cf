/*
 * Immutable event carrying a notification id, an arbitrary payload, a status code and a flag,
 * stamped with the wall-clock time at construction. The constructor is protected, so instances
 * come only from subclasses or same-package code. isFailure reports failure for code -100 and for
 * no other value.
 */
package com.huawei.skytone.notify.event;

import com.huawei.hms.network.networkkit.api.NetworkEvent2;

/**
 * 消息通知事件
 */
public class NotifyEvent<V> extends NetworkEvent2 {
    /**
     * Default UID
     */
    private static final long serialVersionUID = -5290669051188989019L;

    /**
     * 通知id
     */
    private final int id;

    /**
     * 事件数据
     */
    private final V data;

    /**
     * 状态码，-100 表示失败
     */
    private final int code;

    /**
     * 消息标记
     */
    private final long flag;

    /**
     * 事件创建时间
     */
    private final long createTime;

    protected NotifyEvent(int id, V data, int code, long flag) {
        this.id = id;
        this.data = data;
        this.code = code;
        this.flag = flag;
        // createTime is taken here rather than passed in, so it marks when the event object was
        // built, not when the notification was created.
        this.createTime = System.currentTimeMillis();
    }

    /**
     * 返回消息的状态码
     *
     * @return int
     */
    public int getCode() {
        return this.code;
    }

    /**
     * 返回消息标记
     *
     * @return flag
     */
    public long getFlag() {
        return this.flag;
    }

    /**
     * 返回通知id
     *
     * @return ID
     */
    public int getId() {
        return this.id;
    }

    /**
     * 获取创建时间
     *
     * @return 事件创建时间
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 返回消息中携带的数据
     *
     * @return V
     */
    public V getData() {
        return this.data;
    }

    @Override
    public boolean isFailure() {
        return this.code == -100;
    }
}
