/*
 * Stand-in for ResetPasswordRequest of Huawei ID SDK (com.huawei.hwid.core.model.http.request), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.model.http.request;

public class ResetPasswordRequest {
    public ResetPasswordRequest(Object a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, int a4, android.os.Bundle a5) {
    }
    public ResetPasswordRequest() {
    }
}
