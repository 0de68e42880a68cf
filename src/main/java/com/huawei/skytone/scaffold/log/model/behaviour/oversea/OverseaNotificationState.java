/*
 * Defines the notification switch states as three shared constants with codes 0, 1 and -1. getType
 * turns a raw switch value into one of them.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 描述: 天际通接收通知提醒开关状态.
 */
@SuppressWarnings("checkstyle:MagicNumber")
public class OverseaNotificationState extends NameValueSimplePair {
    private static final long serialVersionUID = 2271768922033078623L;

    /**
     * 关闭.
     */
    public static final OverseaNotificationState NOTIFICATION_STATE_DISABLED = new OverseaNotificationState(0,
            "天际通通知开关关闭");

    /**
     * 启用.
     */
    public static final OverseaNotificationState NOTIFICATION_STATE_ENABLED = new OverseaNotificationState(1,
            "天际通通知开关开启");

    /**
     * 默认.
     */
    public static final OverseaNotificationState NOTIFICATION_STATE_DEFAULT = new OverseaNotificationState(-1,
            "天际通通知开关异常");

    /**
     * 构造函数.
     *
     * @param code 类型标识
     * @param des  类型描述
     */
    public OverseaNotificationState(int code, String des) {
        super(code, des);
    }


    /**
     * 根据开关值获取状态: 1为关闭, 2为开启, 其余为异常.
     *
     * @param type 开关值
     */
    public static OverseaNotificationState getType(int type) {
        // The raw input and the stored code differ by one: getType(1) returns the disabled
        // constant with code 0, and getType(2) the enabled constant with code 1. Any other int,
        // such as 0 or -1, falls through to the default with code -1. No new instance is built.
        switch (type) {
            case 1:
                return NOTIFICATION_STATE_DISABLED;
            case 2:
                return NOTIFICATION_STATE_ENABLED;
            default:
                break;
        }
        return NOTIFICATION_STATE_DEFAULT;
    }
}
