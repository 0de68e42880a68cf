/*
 * Queries the execute status of one order by sending its id in the body. The access token is
 * required only when both the login-and-VSim check and the base's optional-token check hold.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class GetArrivalExecuteStatusReq extends VSimRequest {
    private String orderId;

    public GetArrivalExecuteStatusReq(String orderId) {
        super("getarrivalexecutestatus");
        this.orderId = orderId;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        try {
            JSONObject jsonObject = new JSONObject();
            // The order id goes out under "orderID"; a null orderId is dropped from the JSON by
            // put.
            jsonObject.put("orderID", orderId);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException ex) {
            throw new SkytoneReqEncodeException("catch JSONException when encode GetArrivalExecuteStatus");
        }
    }

    @Override
    protected boolean isUatMandatory() {
        // Both conditions must be true. For example, a logged-in, VSim-ready state with
        // isUatOptional false makes the token not mandatory.
        return isLoginAndVSimReady() && isUatOptional();
    }
}
