/*
 * Holds the fields of the signInHuaweiId JSON object from a sign-in result; fromJson creates an
 * instance and fills it through parse.
 */
package com.huawei.hwidauth.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResult {
    private String code;
    private String risks;
    private String state;
    private String ticket;
    private boolean valid;

    public static AuthResult fromJson(JSONObject jsonObj) throws JSONException {
        AuthResult result = new AuthResult();
        result.parse(jsonObj);
        return result;
    }

    /**
     * Absent keys stay null. Validity depends only on a non-empty ticket, so a result carrying a
     * code but no ticket still reports isValid false.
     */
    protected void parse(JSONObject jsonObj) throws JSONException {
        this.ticket = jsonObj.optString("ticket", null);
        this.code = jsonObj.optString("code", null);
        this.risks = jsonObj.optString("risks", null);
        this.state = jsonObj.optString("state", null);
        if (!TextUtils.isEmpty(this.ticket)) {
            this.valid = true;
        }
    }

    public String getCode() {
        return this.code;
    }

    public boolean isValid() {
        return this.valid;
    }

    public String getRisks() {
        return this.risks;
    }

    public String getState() {
        return this.state;
    }

    public String getTicket() {
        return this.ticket;
    }
}
