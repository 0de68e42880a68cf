/*
 * Stand-in for ApiException of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.common;

public class ApiException extends java.lang.Exception {
    public ApiException() {
        super();
    }
    public ApiException(java.lang.String a0) {
        super(a0);
    }
    public ApiException(java.lang.String a0, java.lang.Throwable a1) {
        super(a0, a1);
    }
    /**
     * Always 0 here; HMS returns the failing call's status code.
     */
    public int getStatusCode() {
        return 0;
    }
}
