/*
 * Decodes coupon details. A nonzero code is logged at info level and returns null. Otherwise, when
 * "couponTypeInfos" is present, its JSON text is parsed into CouponTypeInfo objects. decode
 * returns null on both paths, and results are read through getCouponTypeInfos.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.CouponTypeInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 优惠卷详情查询
 */
public class QueryCouponDetailRsp extends VSimResponse {

    private static final String TAG = "QueryCouponDetailRsp";
    /**
     * Not initialised, so it stays null when the key is absent, the code is nonzero or decode was
     * never called; callers must check for null.
     */
    private List<CouponTypeInfo> couponTypeInfos;

    public List<CouponTypeInfo> getCouponTypeInfos() {
        return couponTypeInfos;
    }

    public void setCouponTypeInfos(List<CouponTypeInfo> couponTypeInfos) {
        this.couponTypeInfos = couponTypeInfos;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        JSONObject rspJson = super.decode(content);
        if (getCode() != 0) { // 非成功的状态
            Logger.info(TAG, "decode: request errorCode = " + getCode());
            return null;
        }
        // has() checks only that the key exists, so a key holding JSON null still reaches the
        // parser.
        if (rspJson.has("couponTypeInfos")) {
            couponTypeInfos = JsonUtils.fromJsonList(rspJson.optString("couponTypeInfos", ""), CouponTypeInfo.class);
        }
        return null;
    }
}
