package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hms.network.networkkit.api.hl2;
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
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, hl2 {
        JSONObject reqBody = new JSONObject();
        return super.encodeParam(reqBody.toString());
    }
}
