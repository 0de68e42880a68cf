/*
 * Lists the entry reasons, such as startup, network or screen events and leaving a fence, each as
 * an int code with a Chinese note.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 进入原因
 */
public final class NotifyInType extends NameValueSimplePair {
    private static final long serialVersionUID = -7194060728065434605L;

    /**
     * Package-private, so other classes in this package may add reasons; the constants here skip
     * codes 3 and 4, so the codes do not form a dense range.
     */
    NotifyInType(int type, String note) {
        super(type, note);
    }

    /**
     * 启动
     */
    public final static NotifyInType STARTUP = new NotifyInType(0, "启动");

    /**
     * 驻网广播
     */
    public final static NotifyInType MCC_CHANGED = new NotifyInType(1, "驻网广播");

    /**
     * 网络变更
     */
    public final static NotifyInType NET_CHANGED = new NotifyInType(2, "网络变更");

    /**
     * 亮屏
     */
    public final static NotifyInType SCREEN_ON = new NotifyInType(5, "亮屏");

    /**
     * 快速启用
     */
    public final static NotifyInType QUICK_ON = new NotifyInType(6, "快速启用");

    /**
     * 离开关口围栏
     */
    public final static NotifyInType LEAVE_PORT_FENCE = new NotifyInType(7, "离开关口围栏");

    /**
     * 离开震荡围栏
     */
    public final static NotifyInType LEAVE_SHAKING_FENCE = new NotifyInType(8, "离开震荡围栏");

}
