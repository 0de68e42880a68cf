/*
 * Stand-in for HuaweiPay of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.pay), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.pay;

public class HuaweiPay {
    public static Object HuaweiPayApi;
    public static final int PAY_API = 0;
}
