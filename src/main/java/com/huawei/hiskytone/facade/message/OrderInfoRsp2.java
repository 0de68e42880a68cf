/*
 * Decodes an order detail reply. After the base decode accepts code 0, the reply object is passed
 * to ProductOrder.decode and the result is stored for getOrderInfo.
 */
package com.huawei.hiskytone.facade.message;


import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务对应的订单详情返回
 *
 */
public class OrderInfoRsp2 extends VSimResponse {
    /**
     * Null until a decode with code 0 succeeds; a non-zero code leaves it unchanged.
     */
    private com.huawei.hiskytone.model.http.skytone.response.ProductOrder mOrderInfo;

    @Override
    public JSONObject decode(String msg) throws SkytoneResDecodeException {
        try {
            JSONObject jsonObject = super.decode(msg);
            if (getCode() != 0) {
                return null;
            }
            mOrderInfo = com.huawei.hiskytone.model.http.skytone.response.ProductOrder.decode(jsonObject);
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse order information");
        }
    }

    public com.huawei.hiskytone.model.http.skytone.response.ProductOrder getOrderInfo() {
        return mOrderInfo;
    }
}
