/*
 * Builds the "getopencoupon" request, which carries no parameters of its own; the constructor sets
 * a retry count of 3 on the parent.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 获取自动领券信息
 *
 */
@VSimRequestType(reqType = 1)
public class GetOpenCouponRequest extends BaseVSimRequest {
    public GetOpenCouponRequest() {
        super("getopencoupon");
        super.setRetryTimes(3);
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // The body is always the empty object "{}", so encode has no JSON step that can fail and
        // only passes on what encodeParam throws.
        JSONObject params = new JSONObject();
        return super.encodeParam(params.toString());
    }
}
