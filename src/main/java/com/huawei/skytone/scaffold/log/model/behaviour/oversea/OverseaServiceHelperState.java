/*
 * Defines the service helper switch states as three shared constants with codes 0, 1 and -1.
 * getType maps a raw switch value to one of them.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 描述: 旅行助手服务开关状态.
 */
@SuppressWarnings("checkstyle:MagicNumber")
public class OverseaServiceHelperState extends NameValueSimplePair {
    private static final long serialVersionUID = -8908033221303769031L;

    /**
     * 关闭.
     */
    public static final OverseaServiceHelperState SERVICE_HELPER_STATE_DISABLED = new OverseaServiceHelperState(0,
            "旅行助手服务开关关闭");

    /**
     * 启用.
     */
    public static final OverseaServiceHelperState SERVICE_HELPER_STATE_ENABLED = new OverseaServiceHelperState(1,
            "旅行助手服务开关开启");

    /**
     * 默认.
     */
    public static final OverseaServiceHelperState SERVICE_HELPER_STATE_DEFAULT = new OverseaServiceHelperState(-1,
            "旅行助手服务开关异常");

    /**
     * 构造函数.
     *
     * @param code 类型标识
     * @param des  类型描述
     */
    public OverseaServiceHelperState(int code, String des) {
        super(code, des);
    }


    /**
     * 根据开关值获取状态: 1为关闭, 2为开启, 其余为异常.
     *
     * @param type 开关值
     */
    public static OverseaServiceHelperState getType(int type) {
        // Raw values are shifted against the codes: getType(2) yields the enabled constant with
        // code 1, and getType(1) the disabled one with code 0. Any other input, for instance 3,
        // returns the default with code -1. The existing constants are returned, never new
        // objects.
        switch (type) {
            case 1:
                return SERVICE_HELPER_STATE_DISABLED;
            case 2:
                return SERVICE_HELPER_STATE_ENABLED;
            default:
                break;
        }
        return SERVICE_HELPER_STATE_DEFAULT;
    }
}
