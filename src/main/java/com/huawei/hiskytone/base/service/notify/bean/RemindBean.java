/*
 * Serializable holder of reminder settings: a remaining-time value and five enable switches. Only
 * toString is defined, and it prints every field.
 */
package com.huawei.hiskytone.base.service.notify.bean;

import java.io.Serializable;

/**
 * 提醒配置实体
 */
public class RemindBean implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after fields change.
     */
    private static final long serialVersionUID = -8161980930901238561L;
    private int leftTime;
    private boolean remindEnable;
    private boolean dlgEnable;
    private boolean notifyEnable;
    private boolean tickerEnable;
    private boolean defaultsEnable;

    @Override
    public String toString() {
        return "RemindBean [leftTime=" + leftTime + ", remindEnable=" + remindEnable + ", dlgEnable=" + dlgEnable
                + ", notifyEnable=" + notifyEnable + ", tickerEnable=" + tickerEnable + ", defaultsEnable="
                + defaultsEnable + "]";
    }
}
