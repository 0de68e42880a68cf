package com.huawei.skytone.push.constant;

/**
 * pus消息类型
 *
 */
public final class PushMsgType {
    /**
     * Wlan推送
     */
    public static final int PUSH_TYPE_WLAN = 1;

    /**
     * VSim维护管理
     */
    public static final int PUSH_TYPE_MANAGE = 4;

    /**
     * 新券
     */
    public static final int PUSH_TYPE_NEW_COUPON = 5;

    /**
     * 自动下单
     */
    public static final int PUSH_TYPE_AUTO_EXE_ORDER = 6;

    /**
     * 二次营销
     */
    public static final int PUSH_TYPE_SECOND_BUSINESS_MARKETING = 7;

    /**
     * 回国营销
     */
    public static final int PUSH_TYPE_BACK_CHINA_MARKETING = 8;
    /** 信息反馈 */
    public static final int PUSH_TYPE_NPS = 9;

    /**
     * 功能营销推送
     */
    public static final int PUSH_TYPE_BUSINESS_MARKETING = 10;

    /**
     * 退款推送
     */
    public static final int PUSH_TYPE_ORDER_REFUND = 11;

    /**
     * 日志上报推送
     */
    public static final int PUSH_TYPE_LOG_REPORT_IMMEDIATELY = 12;

}
