/*
 * Stand-in for AuthHuaweiId of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.hwid.result), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    public java.lang.String getAccessToken() {
        return null;
    }
    public java.lang.String getAgeRange() {
        return null;
    }
    public java.lang.String getAuthorizationCode() {
        return null;
    }
    public java.lang.String getAvatarUriString() {
        return null;
    }
    public java.lang.String getCountryCode() {
        return null;
    }
    public java.lang.String getDisplayName() {
        return null;
    }
    public java.lang.String getOpenId() {
        return null;
    }
    public java.lang.String getServiceCountryCode() {
        return null;
    }
    public java.lang.String getUid() {
        return null;
    }
    public static com.huawei.hms.support.hwid.result.AuthHuaweiId fromJson(java.lang.String a0) throws org.json.JSONException {
        return null;
    }
}
