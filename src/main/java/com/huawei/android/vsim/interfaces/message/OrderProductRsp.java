/*
 * Decodes the reply to a product order. After the base class parses the envelope, a code of 0
 * leads to ProductOrder.decodeProductOrder filling productOrder, which getProductOrder exposes.
 * decode returns null on every path, so callers must read the result through the getter.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买流量商品下单响应
 *
 */
public class OrderProductRsp extends VSimResponse {
    /* 订单数据 */
    private ProductOrder productOrder;

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(data);
            // A non-zero code skips parsing and leaves productOrder unset.
            if (this.getCode() != 0) {
                return null;
            }
            productOrder = ProductOrder.decodeProductOrder(json);
        } catch (JSONException e) {
            throw new SkytoneResDecodeException(
                "catch JSONException when parse order information");
        }
        return null;
    }

    public ProductOrder getProductOrder() {
        return productOrder;
    }
}
