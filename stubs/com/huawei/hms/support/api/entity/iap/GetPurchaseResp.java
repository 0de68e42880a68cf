/*
 * Stand-in for GetPurchaseResp of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.entity.iap), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.entity.iap;

/**
 * Every getter returns null in this stub, so no purchases are ever listed; in HMS they carry the
 * fields of the reply.
 */
public class GetPurchaseResp implements com.huawei.hms.core.aidl.IMessageEntity {
    public Object getCommonStatus() {
        return null;
    }
    public Object getContinuationToken() {
        return null;
    }
    public Object getErrMsg() {
        return null;
    }
    public Object getInAppPurchaseDataList() {
        return null;
    }
    public Object getInAppSignatureList() {
        return null;
    }
    public Object getItemList() {
        return null;
    }
    public Object getPlacedInappPurchaseDataList() {
        return null;
    }
    public Object getPlacedInappSignatureList() {
        return null;
    }
    public Object getReturnCode() {
        return null;
    }
}
