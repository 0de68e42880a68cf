package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.ll2;
import com.huawei.hms.network.networkkit.api.ol2;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

/**
 * 获取币种汇率
 *
 */
@VSimRequestType(reqType = 1)
public class GetExchangeRateReq extends BaseVSimRequest {

    public GetExchangeRateReq() {
        super("getexchangerate");
        markAllowNonVSim();
        setUatRequired(false);
    }

    @Override
    public String encode() throws ol2, ll2, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        return super.encodeParam(reqBody.toString());
    }
}
