/*
 * Builds the request that claims a virtual card, under the command present, from a card id and an
 * order id. The constructor calls enableUatMandatory. encode rejects the request only when both
 * ids are empty, and otherwise writes them under cardId and orderID and passes the text to
 * encodeParam.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取虚拟卡请求
 *
 */
@VSimRequestType(reqType = 1)
public class PresentReq extends VSimRequest {
    private final String cardId;
    private final String orderId;

    public PresentReq(String cardId, String orderId) {
        super("present");
        this.cardId = cardId;
        this.orderId = orderId;

        enableUatMandatory();
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        final JSONObject object = new JSONObject();
        // Only the both-empty case fails; one id alone passes, for example cardId "c1" with a null
        // orderId.
        if (TextUtils.isEmpty(this.cardId) && TextUtils.isEmpty(this.orderId)) {
            throw new SkytoneReqEncodeException("cardId and orderId are both empty. ");
        }

        try {
            // org.json removes a key when put is given null, so a null id leaves its key out of
            // the body instead of writing null.
            object.put("cardId", this.cardId);
            object.put("orderID", this.orderId);

            return super.encodeParam(object.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when PresentReq encode.");
        }
    }
}
