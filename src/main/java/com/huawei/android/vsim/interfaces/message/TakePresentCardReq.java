/*
 * Builds the gift-card exchange request. The constructor sets the "exchangepresentcard" command,
 * stores the exchange code and marks the request mandatory-UAT, and encode sends that code as the
 * only JSON field through encodeParam.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取礼品卡请求参数
 */
@VSimRequestType(reqType = 1)
public class TakePresentCardReq extends VSimRequest {
    private final String exchangeCode;

    public TakePresentCardReq(final String exchangeCode) {
        super("exchangepresentcard");

        this.exchangeCode = exchangeCode;
        enableUatMandatory();
    }

    @Override
    public String encode()
        throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        try {
            final JSONObject paramObject = new JSONObject();
            // JSONObject.put drops a null value, so a null exchange code leaves "{}" as the
            // parameter text.
            paramObject.put("exchangeCode", exchangeCode);

            return super.encodeParam(paramObject.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when TakePresentCardReq encode.");
        }
    }
}
