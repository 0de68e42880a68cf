/*
 * Builds the "executebooking" request for one order. It sends the order id together with the model
 * id that VSim.getApi().getSlaveModel() reports, and refuses to encode when that model id is not
 * positive.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class ExecuteBookingReq extends VSimRequest {

    private final String orderId;

    public ExecuteBookingReq(String orderId){
        super("executebooking");

        this.orderId = orderId;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        int modelId = VSim.getApi().getSlaveModel();
        // Any model id of zero or below, for example 0 when none is set, aborts encoding before
        // any JSON is built.
        if (modelId <= 0) {
            throw new SkytoneReqEncodeException("invalid modelid");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderID", orderId);
            jsonObject.put("model", modelId);
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch ExecuteBooking JSONException.");
        }

        // The key is spelled "orderID" with a capital ID. The JSON is passed through the base
        // encodeParam, which produces the final request string.
        return super.encodeParam(jsonObject.toString());
    }
}
