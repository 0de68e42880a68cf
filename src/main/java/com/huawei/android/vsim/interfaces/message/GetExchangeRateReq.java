/*
 * Builds the getexchangerate request, which carries no parameters: encode always sends an empty
 * JSON object {} through encodeParam. The constructor sets the command name, calls
 * enableVsimBypass and turns off the UAT requirement.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

/**
 * get exchange rate request
 *
 */
@VSimRequestType(reqType = 1)
public class GetExchangeRateReq extends VSimRequest {

    /**
     * constructor
     */
    public GetExchangeRateReq() {
        super("getexchangerate");
        enableVsimBypass();
        setUatRequired(false);
    }

    @Override
    public String encode()
            throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject dataJson = new JSONObject();
        return encodeParam(dataJson.toString());
    }
}
