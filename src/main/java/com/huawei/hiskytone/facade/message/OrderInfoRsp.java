/*
 * Decodes an order status reply. After the inherited decode, a code of 0 lets
 * OpenPopPolicyCacheData.fromJson build orderInfo from the returned object. Any other code leaves
 * orderInfo unset, so getOrderInfo can return null.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicyCacheData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单状态询问返回值类.
 */
public class OrderInfoRsp extends VSimResponse {
    /***
     * 订单状态
     */
    private OpenPopPolicyCacheData orderInfo;

    public OpenPopPolicyCacheData getOrderInfo() {
        return orderInfo;
    }

    @Override
    public JSONObject decode(String netRsp) throws SkytoneResDecodeException {

        JSONObject jsonOrder;
        try {
            jsonOrder = super.decode(netRsp);
            // A non-zero code skips parsing, so orderInfo stays null.
            if (getCode() != 0) {
                return null;
            }
            orderInfo = OpenPopPolicyCacheData.fromJson(jsonOrder);
            // Returns null even on success, so the data is read through getOrderInfo.
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse order information");
        }
    }
}
