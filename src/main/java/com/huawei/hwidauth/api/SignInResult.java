/*
 * Parses the sign-in result JSON into a success flag plus either an AuthResult or an
 * AuthException, both read from the signInHuaweiId object.
 */
package com.huawei.hwidauth.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInResult {
    private AuthException error;
    private AuthResult signInResult;
    private boolean success;

    /**
     * Empty input returns this unchanged with success false. A missing result key makes getBoolean
     * throw JSONException. A missing signInHuaweiId leaves both payloads null.
     */
    public SignInResult parse(String resultJson) throws JSONException {
        if (TextUtils.isEmpty(resultJson)) {
            return this;
        }
        JSONObject resultJsonObj = new JSONObject(resultJson);
        this.success = resultJsonObj.getBoolean("result");
        JSONObject subResIdObj = resultJsonObj.optJSONObject("signInHuaweiId");
        if (this.success) {
            if (subResIdObj != null) {
                this.signInResult = AuthResult.fromJson(subResIdObj);
            }
        } else if (subResIdObj != null) {
            // Through the opt defaults, a missing stateCode becomes 0 and a missing stateMessage
            // becomes an empty string.
            this.error = new AuthException(subResIdObj.optInt("stateCode"), subResIdObj.optString("stateMessage"));
        }
        return this;
    }

    public AuthException getError() {
        // Lazily creates a 404 fallback and stores it, so repeated calls return the same instance.
        if (this.error == null) {
            this.error = new AuthException(404, "new exe");
        }
        return this.error;
    }

    public AuthResult getSignInResult() {
        return this.signInResult;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
