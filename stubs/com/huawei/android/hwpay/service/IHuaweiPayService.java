/*
 * Stand-in for IHuaweiPayService of EMUI framework ext com.huawei.android.* (com.huawei.android.hwpay.service), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.hwpay.service;

public class IHuaweiPayService {
    public static Object Stub;
    public void initPayEnv() {
    }
    public java.lang.String pay(java.util.Map a0, Object a1) {
        return null;
    }
    public java.lang.String queryToBind(int a0, java.util.Map a1, Object a2) {
        return null;
    }
}
