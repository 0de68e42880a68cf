/*
 * Builds the "login" request from a uid and an authorization code. The constructor turns off the
 * UAT requirement and enables VSIM bypass. encode checks both values and sends them as JSON keys
 * "uid" and "ac" through encodeParam. appendUat returns true without adding anything to the form
 * parameters.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginReq
 *
 */
@VSimRequestType(reqType = 1)
public class LoginReq extends VSimRequest {
    private final String uid;
    private final String authorizationCode;

    public LoginReq(String uid, String authorizationCode) {
        super("login");
        setUatRequired(false);
        enableVsimBypass();
        this.uid = uid;
        this.authorizationCode = authorizationCode;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // A blank uid or authorization code stops encoding with SkytoneReqEncodeException, so no
        // JSON is built and no request goes out.
        if (StringUtils.isBlank(uid, true) == true) {
            throw new SkytoneReqEncodeException("get uid is empty in login");
        }
        if (StringUtils.isBlank(authorizationCode, true) == true) {
            throw new SkytoneReqEncodeException("get authorizationCode is empty in login");
        }

        JSONObject boby = new JSONObject();
        try {
            boby.put("uid", uid);
            boby.put("ac", authorizationCode);
            return super.encodeParam(boby.toString());
        } catch (JSONException e) {
            // The JSON error message is appended to the exception text.
            throw new SkytoneReqEncodeException("loginbycs catch JSONException:" + e.getMessage());
        }
    }

    @Override
    protected boolean appendUat(ArrayList<NameValuePair> formparams) {
        // formparams is left unchanged.
        return true;
    }
}
