/*
 * Builds the "login" request from a uid and an authorization code. The constructor calls
 * setUatRequired(false) and markAllowNonVSim. encode rejects a blank uid or code and otherwise
 * sends them as "uid" and "ac". appendUat is overridden to leave the parameter list untouched and
 * return true.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account Login.
 *
 */
@VSimRequestType(reqType = 1)
public class LoginReq extends BaseVSimRequest {

    /**
     * Sent in the JSON body under the key "uid".
     */
    private final String uid2;
    /**
     * Sent in the JSON body under the key "ac".
     */
    private final String authorizationCode;

    /**
     * 构造方法
     *
     * @param uid2 uid v2
     * @param authorizationCode 授权码
     */
    public LoginReq(String uid2, String authorizationCode) {
        super("login");
        setUatRequired(false);
        markAllowNonVSim();
        this.uid2 = uid2;
        this.authorizationCode = authorizationCode;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // Both uid and code are checked before any JSON is built; a blank value throws
        // SkytoneReqEncodeException.
        if (StringUtils3.isEmptyOrBlank(uid2, true)) {
            throw new SkytoneReqEncodeException("get uid is empty in login");
        }

        if (StringUtils3.isEmptyOrBlank(authorizationCode, true)) {
            throw new SkytoneReqEncodeException("get authorizationCode is empty in login");
        }

        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", uid2);
            jo.put("ac", authorizationCode);
            return super.encodeParam(jo.toString());
        } catch (JSONException e) {
            // Unlike most requests here, the JSONException message is appended to the thrown
            // message.
            throw new SkytoneReqEncodeException("loginbycs catch JSONException:" + e.getMessage());
        }
    }

    @Override
    protected boolean appendUat(ArrayList<NameValuePair> requestParameters) {
        // Adds nothing to requestParameters and returns true unconditionally.
        return true;
    }

}
