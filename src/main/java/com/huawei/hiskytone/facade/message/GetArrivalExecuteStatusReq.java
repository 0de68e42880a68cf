/*
 * Builds the request for the arrival execute status of one order. encode wraps the order id into a
 * JSON body {"orderID": ...} and passes it to the base encoder, and JSON errors become a
 * SkytoneReqEncodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知策略下发请求
 *
 */
@VSimRequestType(reqType = 1)
public class GetArrivalExecuteStatusReq extends BaseVSimRequest {
    private final String orderId;

    /**
     * 构造函数
     *
     * @param orderId 订单id
     */
    public GetArrivalExecuteStatusReq(String orderId) {
        super("getarrivalexecutestatus");
        this.orderId = orderId;
    }

    @Override
    protected boolean needsUat() {
        // A UAT is wanted only when both hold: the user is logged in and the base request reports
        // that authentication is required.
        return isLoggedIn() && getAuthRequired();
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        try {
            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null orderId removes the key, so the body would then be
            // "{}".
            jsonObject.put("orderID", orderId);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when encode GetArrivalExecuteStatus");

        }
    }
}
