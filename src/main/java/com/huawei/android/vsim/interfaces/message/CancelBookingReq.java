/*
 * Builds the cancelbooking request, which the annotation marks as needing an account with request
 * type 3. The constructor stores the order id, order type, card id and force-cancel value, and
 * encode serialises them as one JSON object that is handed to the inherited encodeParam.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(isNeedAccount = true, reqType = 3)
public class CancelBookingReq extends VSimRequest {
    private final String orderId;
    private final int orderType;
    private final String cardId;
    private final int forceCancel;

    /**
     * 构造函数
     */
    public CancelBookingReq(final String orderId, final int orderType, final String cardId, final int forceCancel) {
        super("cancelbooking");
        // Only order type 1 turns on the mandatory UAT setting at construction time; other types
        // skip this call.
        if (orderType == 1) {
            enableUatMandatory();
        }
        this.orderId = orderId;
        this.orderType = orderType;
        this.cardId = cardId;
        this.forceCancel = forceCancel;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        final JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("orderID", orderId);
            orderInfo.put("orderType", orderType);
            orderInfo.put("cardId", cardId);
            orderInfo.put("forceCancel", forceCancel);
            return super.encodeParam(orderInfo.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch CancelBookingReq JSONException");
        }
    }

    @Override
    protected boolean isUatMandatory() {
        return isLoginAndVSimReady() && isUatOptional();
    }
}
