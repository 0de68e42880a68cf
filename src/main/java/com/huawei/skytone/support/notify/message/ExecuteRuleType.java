package com.huawei.skytone.support.notify.message;

/**
 * 出发前提醒规则的规则类型
 */
public interface ExecuteRuleType {
    /**
     * 安检提醒
     */
    int SECURITY_CHECK = 1;

    /**
     * 登机提醒
     */
    int BOARDING_CHECK = 2;

    /**
     * 高铁出行提醒
     */
    int HIGH_SPEED_TRAIN = 5;
}
