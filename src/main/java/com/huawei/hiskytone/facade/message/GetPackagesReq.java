/*
 * Builds the "getpackages" request, which the annotation marks as needing an account. encode
 * refuses a blank order id; otherwise it sends the order id and the package type as JSON.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetPackagesReq Http
 *
 */
@VSimRequestType(isNeedAccount = true, reqType = 3)
public class GetPackagesReq extends BaseVSimRequest {
    private static final String TAG = "GetPackagesReq";
    /**
     * Validated only inside encode, not in the constructor.
     */
    private final String orderId;
    private final int type;

    /**
     * GetPackagesReq
     *
     * @param orderid orderid
     * @param type type
     */
    public GetPackagesReq(String orderid, int type) {
        super("getpackages");
        this.orderId = orderid;
        this.type = type;
    }

    /**
     * A blank or null orderId throws SkytoneReqEncodeException before any JSON is built.
     */
    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObj = new JSONObject();
        try {
            if (StringUtils3.isEmptyOrBlank(orderId, true)) {
                Logger2.error(TAG, "getSlave orderid is null.");
                // This exception is not a JSONException, so it passes by the catch below and
                // reaches the caller unchanged.
                throw new SkytoneReqEncodeException("GetPackagesReq orderid is empty.");
            }
            jsonObj.put("orderID", orderId);
            jsonObj.put("type", type);
            return super.encodeParam(jsonObj.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetPackages encode JSONException");
        }
    }
}
