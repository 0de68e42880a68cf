/*
 * Pulls a claim code from a successful response with code 0. Any other code is logged and returns
 * null with the claim code left unset.
 */
package com.huawei.hiskytone.facade.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONObject;

/**
 * 领取权益码返回.
 */
@Keep
public class PresentRsp extends VSimResponse {
    private static final String TAG = "PresentRsp";
    private String claimCode;

    @Override
    public JSONObject decode(String netRsp) throws SkytoneResDecodeException {

        JSONObject data = super.decode(netRsp);

        if (getCode() != 0) {
            Logger2.info(TAG, "decode: request errorCode = " + getCode());
            return null;
        }
        // A missing "claimCode" gives an empty string, so a successful decode never leaves the
        // field null.
        claimCode = data.optString("claimCode", "");
        // Always returns null, so the code is read through getClaimCode.
        return null;
    }

    public String getClaimCode() {
        return claimCode;
    }

    public void setClaimCode(String claimCode) {
        this.claimCode = claimCode;
    }
}
