/*
 * Builds the "passwordfreepay" request, whose JSON body carries the order id under "orderId". The
 * constructor calls markNeedUat, so every instance is marked as needing UAT.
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
 * PasswordFreePay请求
 *
 */
@VSimRequestType(reqType = 1, isNeedAccount = true)
public class PasswordFreePayReq extends BaseVSimRequest {

    /**
     * Not checked; with org.json a null value removes the key, so a null orderId gives an empty
     * body that is still sent.
     */
    private String orderId;

    /**
     * 创建PasswordFreePay请求
     *
     * @param orderId 订单id
     */
    public PasswordFreePayReq(String orderId) {
        super("passwordfreepay");
        this.orderId = orderId;
        markNeedUat();
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException ex) {
            throw new SkytoneReqEncodeException("catch JSONException when PasswordFreePayReq encode.");
        }
    }

}
