/*
 * Stand-in for BuyIntentResp of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.entity.iap), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.entity.iap;

/**
 * Every getter returns null in this stub; in HMS they carry the fields of the reply.
 */
public class BuyIntentResp implements com.huawei.hms.core.aidl.IMessageEntity {
    public Object getInAppPurchaseData() {
        return null;
    }
    public Object getInAppSignature() {
        return null;
    }
    public Object getPaymentData() {
        return null;
    }
    public Object getPaymentSignature() {
        return null;
    }
    public Object getPendingIntent() {
        return null;
    }
    public Object getReturnCode() {
        return null;
    }
}
