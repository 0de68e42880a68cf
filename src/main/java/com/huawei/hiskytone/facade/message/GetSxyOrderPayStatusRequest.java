/*
 * Builds the "getsxyorderpaystatus" request, which queries the payment status of one order for a
 * given pay type. encode writes the order id and pay type into a JSON object and passes its text
 * to the parent's encodeParam, turning JSON errors into SkytoneReqEncodeException. needsUat is
 * overridden to return true for every instance.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * 获取Sxy订单支付状态请求
 */
@VSimRequestType(isNeedAccount = true, reqType = 1)
public class GetSxyOrderPayStatusRequest extends BaseVSimRequest {
    private final String orderId;
    private final int payType;

    public GetSxyOrderPayStatusRequest(String orderId, int payType) {
        super("getsxyorderpaystatus");
        this.orderId = orderId;
        this.payType = payType;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject params = new JSONObject();
        try {
            // Mind the key casing: "orderId" here, unlike the "orderID" used by the refund and
            // pay-result requests, and "paytype" all in lower case.
            params.put("orderId", orderId);
            params.put("paytype", payType);
            return super.encodeParam(params.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when GetSxyOrderPayStatusReq encode.");
        }
    }

    @Override
    protected boolean needsUat() {
        return true;
    }
}
