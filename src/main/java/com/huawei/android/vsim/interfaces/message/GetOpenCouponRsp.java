/*
 * Parses the getopencoupon reply into a popup indicator and optional coupon details. decode
 * returns null when getCode is not 0; otherwise it reads both fields and returns the parsed JSON.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券相关 响应报文
 *
 */

public class GetOpenCouponRsp extends VSimResponse {
    private CouponInfo couponInfo;
    private int popupIndicator;

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            final JSONObject json = super.decode(content);
            if (getCode() != 0) {
                return null;
            }
            // optInt falls back to 0 when popupIndicator is missing or not a number.
            popupIndicator = json.optInt("popupIndicator");
            // Without couponInfo the field stays null, so getCouponInfo can return null even on
            // success.
            if (json.has("couponInfo")) {
                couponInfo = CouponInfo
                        .parse(json.getJSONObject("couponInfo"));
            }

            return json;
        } catch (final JSONException e) {
            throw new SkytoneResDecodeException(
                    "catch JSONException when parse OpenTakeCoupon information");
        }
    }

    public int getPopupIndicator() {
        return popupIndicator;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public interface ShowDialog {}
}
