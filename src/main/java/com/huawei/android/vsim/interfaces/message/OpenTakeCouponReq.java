/*
 * Builds the "opentakecoupon" request. Its body is always an empty JSON object, passed through the
 * base class's encodeParam, so the request carries no fields of its own.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

/**
 * 开通自助领取权益请求
 *
 */
@VSimRequestType(reqType = 1)
public class OpenTakeCouponReq extends VSimRequest {

    public OpenTakeCouponReq() {
        super("opentakecoupon");
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // No parameters are needed, so encoding is just the base class wrapping "{}".
        return super.encodeParam(new JSONObject().toString());
    }
}
