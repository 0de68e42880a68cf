/*
 * Decodes the coupon query response into three lists: coupons, activated coupons and cash coupons,
 * each parsed from its own JSON key. Unlike the other responses here, a successful decode returns
 * the parsed JSON object. On a non-zero code it returns null and leaves the lists as they were.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 券查询应答实现类
 *
 */
public class GetCouponsRsp extends VSimResponse {
    //券列表
    private List<CouponInfo> coupons = new ArrayList<>();

    //已激活券列表
    private List<ActivatedCoupon> activatedCoupons = new ArrayList<>();

    //现金券列表
    private List<CashCouponRecord> cashCoupons = new ArrayList<>();

    /**
     * Returns the list itself, so changes a caller makes affect this response.
     */
    public List<CashCouponRecord> getCashCoupons() {
        return cashCoupons;
    }

    @Override
    public JSONObject decode(final String result) throws SkytoneResDecodeException {
        try {
            // get base class info
            JSONObject json = super.decode(result);
            if (getCode() != 0) {
                return null;
            }
            // coupons and activatedCoupons are appended to, so decoding twice on one instance
            // accumulates entries in them.
            coupons.addAll(CouponInfo.parseList(json.optJSONArray("coupons")));

            activatedCoupons.addAll(ActivatedCoupon.fromJsonArray(
                json.optJSONArray("activatedCoupons")));
            // cashCoupons is replaced rather than appended, and receives whatever fromJsonList
            // returns for the optString value of the key.
            cashCoupons = JsonUtils.fromJsonList(json.optString("cashCoupons"), CashCouponRecord.class);
            return json;
        } catch (JSONException e) {
            // The JSON error detail is added to the thrown message only when debug logging is
            // supported.
            if (Logger.isSupportDebug2()) {
                throw new SkytoneResDecodeException("catch JSONException when parse GetCoupons:" +
                    e.getMessage());
            }

            throw new SkytoneResDecodeException("catch JSONException when parse GetCoupons");
        }
    }

    /**
     * 券信息
     *
     */
    public List<CouponInfo> getCoupons() {
        return coupons;
    }

    /**
     * 已激活券信息
     *
     */
    public List<ActivatedCoupon> getActivatedCoupons() {
        return activatedCoupons;
    }
}
