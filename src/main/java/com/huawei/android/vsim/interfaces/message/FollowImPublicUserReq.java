/*
 * Request to follow a public user, sent with an empty JSON body. The user access token is required
 * only when the account is logged in and the VSim is ready. When the token is required but cannot
 * be appended, encoding fails.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class FollowImPublicUserReq extends VSimRequest {

    public FollowImPublicUserReq() {
        super("followimpublicuser");
        // Up to three tries for this request.
        setRetryTimes(3);
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
        SkytoneBadWifiException {

        JSONObject jsonObject = new JSONObject();
        // The body is always the empty object "{}"; all identifying data comes from the parameters
        // the base request adds.
        return super.encodeParam(jsonObject.toString());
    }

    @Override
    protected boolean isUatMandatory() {
        // The result depends on the current login state, so it can differ between two encodes of
        // the same request.
        boolean isLogin = isLoginAndVSimReady();
        Logger.info("FollowImPublicUserReq", "needAccountInfo, isHwIDValid:" + isLogin);
        return isLogin;
    }

    @Override
    protected boolean appendUatIfMandatory(ArrayList<NameValuePair> params)
        throws SkytoneReqEncodeException {
        // A false result from the base is turned into an exception, so this request never goes out
        // without the token once the base reports it was not added.
        if (!super.appendUatIfMandatory(params)) {
            throw new SkytoneReqEncodeException("im public user no uat.");
        }

        return true;
    }
}
