/*
 * Decodes the reply to a present-card order. After the base class parses the envelope, a code of 0
 * leads to PresentOrder.fromJson filling presentOrder, which getPresentOrder exposes. decode
 * returns null on every path, so callers must read the result through the getter.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.support.data.model.PresentOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赋权卡商品下单响应
 *
 */
public class OrderPresentCardRsp extends VSimResponse {
    /* 赋权卡订单数据 */
    private PresentOrder presentOrder;

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(data);
            // A non-zero code skips parsing and leaves presentOrder unset.
            if (this.getCode() != 0) {
                return null;
            }

            presentOrder = PresentOrder.fromJson(json);
        } catch (JSONException e) {
            throw new SkytoneResDecodeException(
                    "OrderPresentCardRsp，catch JSONException when parse order information");
        }
        return null;
    }

    public PresentOrder getPresentOrder() {
        return presentOrder;
    }
}
