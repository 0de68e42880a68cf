/*
 * Stand-in for SkuDetailResp of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.entity.iap), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.entity.iap;

/**
 * Every getter returns null in this stub; in HMS they carry the fields of the reply.
 */
public class SkuDetailResp implements com.huawei.hms.core.aidl.IMessageEntity {
    public Object getCommonStatus() {
        return null;
    }
    public Object getErrMsg() {
        return null;
    }
    public Object getReturnCode() {
        return null;
    }
    public Object getSkuList() {
        return null;
    }
}
