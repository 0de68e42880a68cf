/*
 * Decodes the server's reply to the open-coupon request. The base class parses the envelope first.
 * Only when its code is 0 are result, verify, open status and an optional coupon read into this
 * object's fields. On a non-zero code the fields keep their defaults (0 and null) and decode
 * returns null instead of the JSON.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通自助领取权益响应
 *
 */
public class OpenTakeCouponRsp extends VSimResponse {

    /**
     * 开通权益回参-Result
     */
    public interface Result {
    }

    /**
     * 开通权益回参-Verify
     */
    public interface Verify {
    }

    /**
     * 开通权益回参-Open
     */
    public interface OpenStatus {
    }

    private int result;

    private int verify;

    private int openStatus;

    private CouponInfo coupon;

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(data);
            if (getCode() != 0) {
                return null;
            }
            // getInt makes "result" mandatory, because a missing key raises JSONException, which
            // is rethrown as SkytoneResDecodeException. The "verify" and "open" keys are optional
            // and fall back to 0 through optInt.
            result = json.getInt("result");
            verify = json.optInt("verify");
            openStatus = json.optInt("open");
            // When the reply has no "coupon" key, coupon stays null.
            if (json.has("coupon")) {
                coupon = CouponInfo.parse(json.getJSONObject("coupon"));
            }
            return json;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse OpenTakeCoupon information");
        }
    }
}
