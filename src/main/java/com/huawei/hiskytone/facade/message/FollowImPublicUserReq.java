/*
 * Builds the request that follows the IM public account. encode sends an empty JSON body, and a
 * UAT is wanted only for a logged-in user. If the base class does not append a UAT,
 * appendUatIfNeeded throws, so encoding fails instead of going on without one.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 关注IM公众号请求
 */
@VSimRequestType(reqType = 1)
public class FollowImPublicUserReq extends BaseVSimRequest {
    private static final String TAG = "FollowImPublicUserReq";

    /**
     * 构造函数
     */
    public FollowImPublicUserReq() {
        super("followimpublicuser");
        // The retry count of 3 is stored on the base request here.
        this.setRetryTimes(3);
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        // The body is always "{}", since no field is ever put into the object.
        return super.encodeParam(jsonObject.toString());
    }

    @Override
    protected boolean needsUat() {
        final boolean isLoggedIn = isLoggedIn();
        Logger2.info(TAG, "needAccountInfo, isHwIDValid:" + isLoggedIn);
        return isLoggedIn;
    }

    @Override
    protected boolean appendUatIfNeeded(ArrayList<NameValuePair> paramList) throws SkytoneReqEncodeException {
        // Turns the base method's false into an encode failure rather than letting the request
        // continue without a UAT.
        if (!super.appendUatIfNeeded(paramList)) {
            throw new SkytoneReqEncodeException("im public user no uat.");
        }

        return true;
    }
}
