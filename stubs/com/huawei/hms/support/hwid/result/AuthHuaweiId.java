/*
 * Stand-in for AuthHuaweiId of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.hwid.result), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 * fromJson reads the JSON the sign-in stand-in (com.huawei.hiskytone.stub.account.HwIdAccounts) answers;
 * each getter answers its key (null when absent).
 */
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final org.json.JSONObject json;

    private AuthHuaweiId(org.json.JSONObject json) {
        this.json = json;
    }

    public java.lang.String getAccessToken() {
        return json.optString("accessToken", null);
    }
    public java.lang.String getAgeRange() {
        return json.optString("ageRange", null);
    }
    public java.lang.String getAuthorizationCode() {
        return json.optString("authorizationCode", null);
    }
    public java.lang.String getAvatarUriString() {
        return json.optString("avatarUriString", null);
    }
    public java.lang.String getCountryCode() {
        return json.optString("countryCode", null);
    }
    public java.lang.String getDisplayName() {
        return json.optString("displayName", null);
    }
    public java.lang.String getOpenId() {
        return json.optString("openId", null);
    }
    public java.lang.String getServiceCountryCode() {
        return json.optString("serviceCountryCode", null);
    }
    public java.lang.String getUid() {
        return json.optString("uid", null);
    }
    public static com.huawei.hms.support.hwid.result.AuthHuaweiId fromJson(java.lang.String a0) throws org.json.JSONException {
        return new AuthHuaweiId(new org.json.JSONObject(a0));
    }
}
