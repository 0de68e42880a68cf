/*
 * Stand-in for GetBuyIntentReq of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.entity.iap), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.entity.iap;

public class GetBuyIntentReq {
    public GetBuyIntentReq(com.huawei.hms.support.api.entity.iap.GetBuyIntentReq a0, java.lang.String a1) {
    }
    public GetBuyIntentReq() {
    }
}
