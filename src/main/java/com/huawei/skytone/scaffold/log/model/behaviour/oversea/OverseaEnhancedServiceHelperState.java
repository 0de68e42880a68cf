/*
 * Name/value constants for the enhanced travel-assistant service switch, with getType turning an
 * incoming int code into one of three shared instances.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 增强服务开关状态信息
 *
 */
public class OverseaEnhancedServiceHelperState extends NameValueSimplePair {
    private static final long serialVersionUID = -3065420754533759782L;

    public static final OverseaEnhancedServiceHelperState ENHANCED_SERVICE_HELPER_STATE_DEFAULT =
            new OverseaEnhancedServiceHelperState(-1, "旅行助手增强服务开关异常");
    public static final OverseaEnhancedServiceHelperState ENHANCED_SERVICE_HELPER_STATE_DISABLED =
            new OverseaEnhancedServiceHelperState(0, "旅行助手增强服务开关关闭");
    public static final OverseaEnhancedServiceHelperState ENHANCED_SERVICE_HELPER_STATE_ENABLED =
            new OverseaEnhancedServiceHelperState(1, "旅行助手增强服务开关开启");

    /**
     * 构造函数
     *
     * @param value 数值
     * @param name  名称
     */
    public OverseaEnhancedServiceHelperState(int value, String name) {
        super(value, name);
    }

    /**
     * 按int类型获取OverseaEnhancedServiceHelperState对象：1为关闭，2为开启，其他为异常
     *
     * @param type int类型
     * @return OverseaEnhancedServiceHelperState对象
     */
    public static OverseaEnhancedServiceHelperState getType(int type) {
        // The input code is one above the stored value: getType(1) gives the disabled constant
        // with value 0, getType(2) gives the enabled one with value 1, and any other code, such as
        // 0 or 3, gives the default with value -1.
        switch (type) {
            case 1:
                return ENHANCED_SERVICE_HELPER_STATE_DISABLED;
            case 2:
                return ENHANCED_SERVICE_HELPER_STATE_ENABLED;
            default:
                return ENHANCED_SERVICE_HELPER_STATE_DEFAULT;
        }
    }
}
