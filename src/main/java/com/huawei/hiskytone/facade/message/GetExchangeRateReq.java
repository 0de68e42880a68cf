/*
 * Builds the "getexchangerate" request with an empty JSON body. The constructor calls
 * markAllowNonVSim and setUatRequired(false), so no uat is required.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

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
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        // No parameters are sent, so encodeParam receives "{}".
        return super.encodeParam(reqBody.toString());
    }
}
