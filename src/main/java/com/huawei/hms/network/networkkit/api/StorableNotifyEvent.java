package com.huawei.hms.network.networkkit.api;

/**
 * 通知事件
 *
 */
public class StorableNotifyEvent extends com.huawei.skytone.notify.event.NotifyEvent<StorableItem> {
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -5585638017889541613L;

    /**
     * Private so instances come only from the factory methods.
     */
    private StorableNotifyEvent(int type, StorableItem data, int code, long delay) {
        super(type, data, code, delay);
    }

    /**
     * 创建通知事件
     *
     * @param type 通知类型
     * @param data 通知数据
     * @param code 通知编码
     * @param delay 延时时长
     * @return StorableNotifyEvent
     */
    public static StorableNotifyEvent create(int type, StorableItem data, int code, long delay) {
        // Arguments pass straight to NotifyEvent unchanged.
        return new StorableNotifyEvent(type, data, code, delay);
    }

    /**
     * 创建通知事件
     *
     * @param type 通知类型
     * @param data 通知数据
     * @param delay 延时时长
     * @return StorableNotifyEvent
     */
    public static StorableNotifyEvent createWithDefaultCode(int type, StorableItem data, long delay) {
        // -100 is the default code given when a caller has none.
        return new StorableNotifyEvent(type, data, -100, delay);
    }
}
