package com.huawei.hicloud.vsim.switches;

/**
 * hicloud SDK端开关对象
 */
public class VSimAppSwitch {
    /**
     * The field names match the fieldName values in AppSwitchType, and every value is held as a
     * String.
     */
    private String privacy; // 隐私协议
    private String skytoneUserAgreement; // SKYTONE用户协议
    private String userAgreement; // 用户协议
    private String allowBackgroundService; // 后台服务
    private String notifySwitch; // 消息推送开关
    private String travelHelper; // 出行支持服务开关
    private String networkReliability; // 网络可靠性服务开关
    private String serverAbility; // 服务能力开关
    private String intelligenceSwitch;
    private String escapeSwitch; // 智能逃生开关
    private String fullServiceSwitch;
}
