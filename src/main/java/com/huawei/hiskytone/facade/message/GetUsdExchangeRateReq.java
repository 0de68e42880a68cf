package com.huawei.hiskytone.facade.message;

import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hms.network.networkkit.api.WrappedRuntimeException;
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
        // Request type 2 is set here, apart from the reqType in the annotation.
        super("getusdexchangerate");
        setRequestType(2);
    }

    /**
     * encode
     *
     * @throws NetworkRequestException 网络异常
     * @throws OrderException          订单异常
     * @throws ServiceException4        服务异常
     * @return 消息
     */
    @Override
    public String encode() throws NetworkRequestException, OrderException, ServiceException4,
            WrappedRuntimeException {

        // The request has no parameters, so the body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        return super.encodeParam(jsonObject.toString());
    }
}
