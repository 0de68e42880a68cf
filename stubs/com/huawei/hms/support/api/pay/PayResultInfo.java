/*
 * Stand-in for PayResultInfo of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.pay), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    public Object getAmount() {
        return null;
    }
    public Object getErrMsg() {
        return null;
    }
    public Object getOrderID() {
        return null;
    }
    public Object getRequestId() {
        return null;
    }
    public int getReturnCode() {
        return 0;
    }
    public Object getSign() {
        return null;
    }
    public Object getTime() {
        return null;
    }
    public Object getUserName() {
        return null;
    }
}
