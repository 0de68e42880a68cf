/*
 * Stand-in for ErrorStatus of Huawei ID SDK (com.huawei.hwid.core.helper.handler), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.helper.handler;

public class ErrorStatus {
    public int getErrorCode() {
        return 0;
    }
    public java.lang.String getErrorReason() {
        return null;
    }
}
