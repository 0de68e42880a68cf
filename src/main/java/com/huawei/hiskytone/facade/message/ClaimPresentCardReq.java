/*
 * Builds the "claim" request. The constructor stores a claim code and calls markNeedUat. encode
 * wraps that code in a one-field JSON body, and encodeParam from the base request turns it into
 * the payload that is sent.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品卡领取Http
 *
 */
@VSimRequestType(reqType = 1)
public class ClaimPresentCardReq extends BaseVSimRequest {

    /**
     * Sent exactly as given; encode makes no null or blank check, and org.json's put with a null
     * value removes the key instead of adding it.
     */
    private final String claimCode;

    /**
     * ClaimPresentCardReq
     *
     * @param claimCode 领取码
     */
    public ClaimPresentCardReq(String claimCode) {
        super("claim");
        this.claimCode = claimCode;
        markNeedUat();
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("claimCode", claimCode);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e) {
            // The JSONException cause is not attached, so callers see only this message.
            throw new SkytoneReqEncodeException("catch ClaimPresentCardReq JSONException");
        }
    }
}
