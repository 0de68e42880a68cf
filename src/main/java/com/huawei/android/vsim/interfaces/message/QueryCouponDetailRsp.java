/*
 * Decodes the coupon detail response. The base VSimResponse decode parses the body and sets the
 * result code, and only when that code is 0 is the "couponTypeInfos" array turned into a
 * CouponTypeInfo list through JsonUtils. Callers read the result through getCouponTypeInfos, since
 * decode returns null on every path.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.CouponTypeInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 查询优惠券详情响应
 *
 */
public class QueryCouponDetailRsp extends VSimResponse {
    /**
     * Stays null when the code is nonzero or the key is absent.
     */
    private List<CouponTypeInfo> couponTypeInfos;

    @Override
    public JSONObject decode(String responseBodyStr) throws SkytoneResDecodeException {
        JSONObject jo = super.decode(responseBodyStr);
        if (this.getCode() == 0) {
            if (jo.has("couponTypeInfos")) {
                // The array is taken as its JSON text so that JsonUtils can map it to the model
                // class.
                String coupon = jo.optString("couponTypeInfos", "");
                couponTypeInfos = JsonUtils.fromJsonArray(coupon, CouponTypeInfo.class);
            }
        } else {
            Logger.w("QueryCouponDetailRsp", "decode: request errorCode = " + this.getCode());
        }
        return null;
    }

    public List<CouponTypeInfo> getCouponTypeInfos() {
        return couponTypeInfos;
    }
}
