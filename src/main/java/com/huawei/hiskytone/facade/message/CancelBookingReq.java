/*
 * Encodes a "cancelbooking" request that carries an order ID, an order type, a card ID and an
 * integer forceCancel flag as JSON for encodeParam. The class is declared with isNeedAccount =
 * true and request type 3. The constructor marks the request as needing a UAT only for order type
 * 1. needsUat still returns true only when the user is logged in and auth is required.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 取消预约请求.
 */
@VSimRequestType(isNeedAccount = true, reqType = 3)
public class CancelBookingReq extends BaseVSimRequest {
    /**
     * 需要携带uat的订单类型.
     */
    private static final int DEFAULT_ORDER_TYPE = 1;

    /**
     * 订单号.
     */
    private final String orderId;

    private final int orderType;
    private final String cardId;
    private final int forceCancel;

    public CancelBookingReq(String orderId, int orderType, String cardId, int forceCancel) {
        super("cancelbooking");
        // For example, orderType 1 calls markNeedUat, while 2 or 0 leaves that mark unset. The
        // check runs in the constructor, so it uses the value passed in.
        if (orderType == DEFAULT_ORDER_TYPE) {
            markNeedUat();
        }
        this.orderId = orderId;
        this.orderType = orderType;
        this.cardId = cardId;
        this.forceCancel = forceCancel;
    }

    /**
     * 接口需要携带uat信息.
     *
     * @return true 携带
     */
    @Override
    protected boolean needsUat() {
        return isLoggedIn() && getAuthRequired();
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {

        JSONObject jsonEpOrigin = new JSONObject();
        try {
            // Null orderId or cardId values drop their keys, because put with null removes the
            // mapping. The two int fields are always written.
            jsonEpOrigin.put("orderID", this.orderId);
            jsonEpOrigin.put("orderType", this.orderType);
            jsonEpOrigin.put("cardId", this.cardId);
            jsonEpOrigin.put("forceCancel", this.forceCancel);
            return super.encodeParam(jsonEpOrigin.toString());
        } catch (JSONException e) {
            // JSON errors surface as SkytoneReqEncodeException and never as a raw JSONException.
            throw new SkytoneReqEncodeException("catch CancelBookingReq JSONException");
        }

    }
}
