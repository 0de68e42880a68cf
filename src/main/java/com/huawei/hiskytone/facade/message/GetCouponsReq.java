/*
 * Builds the "getcoupons" request, sending the coupon type, page and page size as a JSON body
 * through encodeParam. The constructor calls markNeedUat for types 8 and 9, while needsUat is
 * overridden to follow the login state through isLoggedIn. CouponTypes lists the values callers
 * pass as qtype.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * Get Coupon请求
 *
 */
@VSimRequestType(reqType = 3, isNeedAccount = true)
public class GetCouponsReq extends BaseVSimRequest {

    /**
     * Sent unchanged as "qtype"; no range check is made here.
     */
    private final int qtype;

    private final int page;

    /**
     * Sent as "size"; zero or negative values are passed through unchecked, as is page.
     */
    private final int size;

    /**
     * Get Coupon请求构造函数
     *
     * @param qtype 优惠券类型
     * @param page 页码
     * @param size 表示请求的优惠券列表的长度
     */
    public GetCouponsReq(int qtype, int page, int size) {
        super("getcoupons");
        this.qtype = qtype;
        this.page = page;
        this.size = size;
        // Types 8 and 9 are the only ones that call markNeedUat; any other type leaves the base
        // default in place.
        if (qtype == CouponTypes.COUPON_TYPE_9 || qtype == CouponTypes.COUPON_TYPE_8) {
            markNeedUat();
        }
    }

    /**
     * The answer comes from isLoggedIn at call time, not from the qtype chosen in the constructor.
     */
    @Override
    protected boolean needsUat() {
        boolean isHwIdValid = isLoggedIn();
        Logger.debug("GetCouponsReq", "needAccountInfo isHwIDValid " + isHwIdValid);
        return isHwIdValid;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject objJson = new JSONObject();
        try {
            objJson.put("qtype", qtype);
            objJson.put("page", page);
            objJson.put("size", size);
            // Only a JSONException is wrapped below; the network exceptions that encode declares
            // propagate unchanged.
            return super.encodeParam(objJson.toString());
        } catch (JSONException ex) {
            throw new SkytoneReqEncodeException("catch GetCouponsReq encode JSONException.");
        }
    }

    /**
     * 优惠卷的分类
     */
    public interface CouponTypes {
        int COUPON_TYPE_1 = 1;

        int COUPON_TYPE_2 = 2;

        int COUPON_TYPE_4 = 4;

        int COUPON_TYPE_5 = 5;

        int COUPON_TYPE_6 = 6;

        int COUPON_TYPE_7 = 7;

        int COUPON_TYPE_8 = 8;

        int COUPON_TYPE_9 = 9;

    }
}
