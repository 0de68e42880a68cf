/*
 * Builds the request for the USD exchange rate. The constructor hands the command name to
 * VSimRequest, and encode sends an empty JSON object as the parameter body through encodeParam.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

/**
 * GetUsdExchangeRateReq
 *
 */
@VSimRequestType(reqType = 1)
public class GetUsdExchangeRateReq extends VSimRequest {
    public GetUsdExchangeRateReq() {
        super("getusdexchangerate");
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        // The request takes no parameters, so the body encodes as "{}".
        JSONObject boby = new JSONObject();
        return super.encodeParam(boby.toString());
    }
}
