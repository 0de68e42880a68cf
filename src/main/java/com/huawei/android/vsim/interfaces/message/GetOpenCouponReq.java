package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

/**
 * open coupon request <br>
 * 将API升级到3
 *
 */
@VSimRequestType(reqType = 1)
public class GetOpenCouponReq extends VSimRequest {

    /**
     * 构造函数
     */
    public GetOpenCouponReq() {
        // Up to three tries for this request; unlike the reference-data requests, bypass and
        // UAT settings are left at their defaults.
        super("getopencoupon");
        super.setRetryTimes(3);
    }

    @Override
    public String encode() throws
            SkytoneReqEncodeException,
            SkytoneNetworkException,
            SkytoneBadWifiException {
        final JSONObject dataJson = new JSONObject();
        return encodeParam(dataJson.toString());
    }
}
