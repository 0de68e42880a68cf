/*
 * Builds the "executebooking" request. encode fetches the slave model id from VSimManager2 when it
 * runs, rejects non-positive values, and then sends the order id and model id as JSON.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类ExecuteBooking.java的实现描述：ExecuteBooking的http业务类.
 *
 */
@VSimRequestType(reqType = 1)
public class ExecuteBookingReq extends BaseVSimRequest {
    private final String orderId;

    /**
     * 构造方法
     *
     * @param orderId 订单id
     */
    public ExecuteBookingReq(String orderId) {
        super("executebooking");
        this.orderId = orderId;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // Read on every encode call rather than stored at construction, so each encode uses the
        // current value.
        int modelid = VSimManager2.getApi().getSlaveModel();
        // A value of zero or below, for example -1, aborts with SkytoneReqEncodeException before
        // any JSON is built.
        if (modelid <= 0) {
            throw new SkytoneReqEncodeException("invalid modelid");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderID", orderId);
            jsonObject.put("model", modelid);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e) {
            // JSON errors surface to callers as SkytoneReqEncodeException.
            throw new SkytoneReqEncodeException("catch ExecuteBooking JSONException.");
        }
    }
}
