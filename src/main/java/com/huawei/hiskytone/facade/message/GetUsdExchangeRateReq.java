/*
 * Builds the "getusdexchangerate" request, which has no parameters. encode passes an empty JSON
 * object to encodeParam, and the constructor sets a retry count of 2.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

/**
 * GetUsdExchangeRateReq的http业务类.
 *
 */
@VSimRequestType(reqType = 1)
public class GetUsdExchangeRateReq extends BaseVSimRequest {

    /**
     * GetUsdExchangeRateReq
     */
    public GetUsdExchangeRateReq() {
        // Retries twice instead of the base request's once.
        super("getusdexchangerate");
        setRetryTimes(2);
    }

    /**
     * encode
     *
     * @throws SkytoneResEncodeException 网络异常
     * @throws SkytoneReqEncodeException          订单异常
     * @throws SkytoneNetworkException        服务异常
     * @return 消息
     */
    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {

        JSONObject jsonObject = new JSONObject();
        // Nothing here can raise a JSONException, so, unlike the other requests, there is no
        // try/catch.
        return super.encodeParam(jsonObject.toString());
    }
}
