/*
 * Target server of a log report; WLAN is the only constant.
 */
package com.huawei.hiskytone.base.service.reportlog.core.type;

/**
 * 上报目标服务器类型
 */
public enum ReportServerType {
    WLAN,
}
