package com.huawei.hiskytone.cloudwifi.servicelogic.mobileservice;

/**
 * 移动服务SDK常量
 */
public interface MobileServiceSDKConstants {

    /**
     * 跳转反馈的参数名
     */
    interface GoToFeedbackParamName {
    }

    /**
     * 问题类型
     */
    interface QuestionType {
    }
}
