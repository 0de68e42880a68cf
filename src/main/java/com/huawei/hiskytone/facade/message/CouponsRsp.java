/*
 * Decodes a coupon list response into three lists. After the base decode succeeds with code 0, the
 * "coupons" and "activatedCoupons" arrays are appended through their model parsers, and
 * "cashCoupons" is rebuilt from its JSON text by JsonUtils. A nonzero code leaves all three lists
 * untouched and returns null instead of the parsed object. Any JSONException raised while parsing
 * becomes a SkytoneResDecodeException, whose message carries the parser detail only when debug
 * logging is on.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡券列表查询response
 *
 */
public class CouponsRsp extends VSimResponse {

    /**
     * Starts empty and is appended to in decode, so decoding twice into one instance adds to the
     * earlier entries.
     */
    private List<CouponInfo2> coupons = new ArrayList<>();
    private List<ActivatedCoupon> activatedCoupons = new ArrayList<>();
    private List<CashCouponRecord> cashCoupons = new ArrayList<>();

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            JSONObject rspJson = super.decode(content);
            // A nonzero code stops here, before any list is filled, and signals the caller with
            // null.
            if (getCode() != 0) {
                return null;
            }
            coupons.addAll(CouponInfo2.parseCouponList(rspJson.optJSONArray("coupons")));
            activatedCoupons.addAll(ActivatedCoupon.fromJsonArray(rspJson.optJSONArray("activatedCoupons")));
            // Unlike the two lists above, this field is replaced rather than appended to, so it
            // holds whatever JsonUtils.fromJsonList returns for the "cashCoupons" text.
            cashCoupons = JsonUtils.fromJsonList(rspJson.optString("cashCoupons"), CashCouponRecord.class);
            return rspJson;
        } catch (JSONException e) {
            // The JSON error text goes into the exception only when debug logging is enabled.
            if (Logger.isDebugEnabled()) {
                throw new SkytoneResDecodeException("catch JSONException when parse GetCoupons:" + e.getMessage());
            } else {
                throw new SkytoneResDecodeException("catch JSONException when parse GetCoupons");
            }
        }
    }

    public List<ActivatedCoupon> getActivatedCoupons() {
        return activatedCoupons;
    }

    public List<CashCouponRecord> getCashCoupons() {
        return cashCoupons;
    }

    public List<CouponInfo2> getCoupons() {
        return coupons;
    }

    public void setActivatedCoupons(List<ActivatedCoupon> activatedCoupons) {
        this.activatedCoupons = activatedCoupons;
    }

    public void setCoupons(List<CouponInfo2> coupons) {
        this.coupons = coupons;
    }
}
