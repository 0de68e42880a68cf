/*
 * Parses the reply about automatically taken coupons into a popup style indicator and an optional
 * coupon. decode runs the parent parser and returns null when the parent's result code is
 * non-zero. Otherwise it fills the two fields that the getters read.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取自动领券的信息返回消息
 *
 */
public class OpenTakeCouponResponse extends VSimResponse {
    /**
     * 展示样式类型
     **/
    public interface PopupType {
        /**
         * 样式类型1
         **/
        int POPUP_TYPE_ONE = 1;
        /**
         * 样式类型2
         **/
        int POPUP_TYPE_TWO = 2;
    }

    private int popupIndicator;
    private CouponInfo2 couponInfo;

    public CouponInfo2 getCouponInfo() {
        return couponInfo;
    }

    public int getPopupIndicator() {
        return popupIndicator;
    }

    @Override
    public JSONObject decode(String encodedResponse) throws SkytoneResDecodeException {
        try {
            JSONObject res = super.decode(encodedResponse);
            if (this.getCode() != 0) {
                return null;
            }

            // optInt yields 0 when "popupIndicator" is missing, which matches neither PopupType
            // constant (1 or 2). couponInfo stays null when its key is absent.
            this.popupIndicator = res.optInt("popupIndicator");
            if (res.has("couponInfo")) {
                this.couponInfo = CouponInfo2.fromJson(res.getJSONObject("couponInfo"));
            }
            return res;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse OpenTakeCoupon information");
        }
    }
}
