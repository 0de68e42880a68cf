/*
 * Entry points that lead into the pay-after-use flow; the constants carry no data beyond their
 * identity.
 */
package com.huawei.hiskytone.constants;

/**
 * 来自后付费服务各个入口
 */
public enum PayAfterUseFrom {
    MAIN_RECOMMEND,
    COUNTRY_LIST,
    MY,
    ARRIVAL_EXEC_NOTIFY,
    DAILY_PAY_REBUY,
    DAILY_PAY_TRYOUT_FINISH,
    TRAVEL,                 //行程单
    OUT_DEEPLINK,//外部deeplink吊起
    WEB_TRANSEFER
}
