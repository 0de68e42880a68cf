/*
 * Four WLAN notification cases, from a connect-button click to auto-cancel.
 */
package com.huawei.hiskytone.base.service.notify.constants;

/**
 * wlan相关的通知类型
 *
 */
public enum WlanNotifyType {
    CONNECT_BTN_CLICK,
    FIND_WIFIAP,
    NO_WIFIAP,
    AUTO_CANCEL
}
