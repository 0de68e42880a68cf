/*
 * Stand-in for SignInHuaweiId of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.hwid), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    /**
     * Always null in this stub; in HMS it returns the signed-in account's access token.
     */
    public java.lang.String getAccessToken() {
        return null;
    }
}
