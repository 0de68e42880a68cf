package com.huawei.hiskytone.base.service.notify.constants;

/**
 * notify 类型
 * <p>
 * WLAN alert通知
 * VSIM 虚拟sim通知
 * <p>
 */
public enum NotifyType {
    /**
     * Order gives each constant its ordinal, so reordering changes any stored or compared ordinal
     * values.
     */
    WLAN,
    VSIM,
    OTHER
}
