/*
 * Builds the "present" request. encode rejects the call when both cardId and orderId are empty;
 * otherwise it puts both into the body and passes the JSON text to encodeParam. The constructor
 * calls markNeedUat.
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 卡券赠送
 */
@VSimRequestType(reqType = 1)
public class PresentReq extends BaseVSimRequest {
    private static final String TAG = "PresentReq";

    private final String cardId; // 卡券号
    private final String orderId; // 订单号

    public PresentReq(String cardId, String orderId) {
        super("present");
        this.cardId = cardId;
        this.orderId = orderId;
        markNeedUat();
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        // Only the case where both are empty is rejected. If just one is null, put leaves that key
        // out; for example, cardId "c1" with orderId null sends {"cardId":"c1"}.
        if (TextUtils.isEmpty(cardId) && TextUtils.isEmpty(orderId)) {
            throw new SkytoneReqEncodeException("cardId and orderId are both empty. ");
        }

        try {
            reqBody.put("cardId", cardId);
            // The body key is "orderID" with a capital ID, unlike "cardId".
            reqBody.put("orderID", orderId);
            return super.encodeParam(reqBody.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when PresentReq encode.");
        }
    }
}
