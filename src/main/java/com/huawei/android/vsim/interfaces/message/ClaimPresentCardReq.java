/*
 * Builds the claim request from a single claim code. encode places the code under the key
 * claimCode in a JSON object passed to the inherited encodeParam, and a JSONException becomes
 * SkytoneReqEncodeException.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class ClaimPresentCardReq extends VSimRequest {
    private final String claimCode;

    public ClaimPresentCardReq(final String claimCode) {
        super("claim");
        this.claimCode = claimCode;
        // Every claim request enables the mandatory UAT setting after the code is stored, whatever
        // the input.
        enableUatMandatory();
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("claimCode", claimCode);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch ClaimPresentCardReq JSONException");
        }
    }
}
