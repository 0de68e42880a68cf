/*
 * Parses a response through VSimResponse.decode and, only when the result code is 0, reads the
 * whole body into an OrderPayment. decode always returns null, so callers read the result through
 * getOrderPresentCard.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.support.data.model.OrderPayment;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresentCardResponse extends VSimResponse {
    /**
     * Stays null when the code is non-zero or decode has not run.
     */
    private OrderPayment orderPresentCard;

    public OrderPayment getOrderPresentCard() {
        return this.orderPresentCard;
    }

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        try {
            JSONObject obj = super.decode(data);
            if (getCode() != 0) {
                return null;
            }
            this.orderPresentCard = OrderPayment.fromJson(obj);
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("OrderPresentCardRsp，catch JSONException when parse order information");
        }
    }
}
