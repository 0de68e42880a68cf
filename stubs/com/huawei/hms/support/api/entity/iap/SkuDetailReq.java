/*
 * Stand-in for SkuDetailReq of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.entity.iap), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.entity.iap;

public class SkuDetailReq {
}
