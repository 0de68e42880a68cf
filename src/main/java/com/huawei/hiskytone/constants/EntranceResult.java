package com.huawei.hiskytone.constants;

/**
 * Launch 结果描述
 */
public enum EntranceResult {
    PASS,        // 提示通过
    FAIL,        // 提示不通过
    UNSUPPORT_NO_OWNER, // 提示临时主用户
    UNSUPPORT_OVERSEA,  // 提示海外
    UNSUPPORT_CHINA,    // 提示在非港澳台大陆上用
    DISAGREE_PRIVACY,   // 提示隐私声明不同意
    /**
     * Both AGREE_PRIVACY and AGREE_PRIVACY_SMART_SERVICE lead to the privacy dialog and differ
     * only by constant.
     */
    AGREE_PRIVACY_SMART_SERVICE,   // 显示隐私声明弹窗
    AGREE_PRIVACY,   // 显示隐私声明弹窗
    EXIT_APP,   // 提示用户参数有误退出
    EXIT_AND_CLOSE_SERVICE,
    NOT_SUPPORT, // 设备不支持
    LAUNCHED, // 欢迎页面启动
    REENTER,
    UNSUPPORT_DEVICE//不支持设备
}
