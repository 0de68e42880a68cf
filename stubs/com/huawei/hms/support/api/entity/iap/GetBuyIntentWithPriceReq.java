/*
 * Stand-in for GetBuyIntentWithPriceReq of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.entity.iap), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.entity.iap;

public class GetBuyIntentWithPriceReq {
    public GetBuyIntentWithPriceReq(com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq a0, java.lang.String a1) {
    }
    public GetBuyIntentWithPriceReq() {
    }
}
