/*
 * Stand-in for ReqBean of Huawei Ads openalliance (com.huawei.openalliance.ad.beans.base), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.openalliance.ad.beans.base;

public class ReqBean {
    public java.lang.String getApiName() {
        return null;
    }
    public java.lang.String getReqKey() {
        return null;
    }
    public java.lang.String getUrlPath() {
        return null;
    }
}
