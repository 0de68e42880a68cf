/*
 * Builds the getpackages request for one order; it needs an account (isNeedAccount). encode throws
 * SkytoneReqEncodeException when the order ID is blank, before encodeParam is reached. Otherwise
 * it sends orderID and type.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get packages request
 *
 */

@VSimRequestType(isNeedAccount = true, reqType = 3)
public class GetPackagesReq extends VSimRequest {
    /**
     * Sent under the key orderID; it is checked only in encode, so the constructor accepts a blank
     * value.
     */
    private final String orderId;

    private int type;

    /**
    *GetPackagesReq
    *
    * @param orderId order ID
    * @param type    Type
    */
    public GetPackagesReq(String orderId, int type) {
        super("getpackages");
        this.orderId = orderId;
        this.type = type;
    }

    @Override
    public String encode()
            throws SkytoneReqEncodeException,
            SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject dataJson = new JSONObject();
        try {
            if (StringUtils.isBlank(this.orderId, true)) {
                Logger.error("GetPackagesReq", "getSlave orderid is null.");
                // This exception is not a JSONException, so it passes the catch below and reaches
                // the caller unchanged.
                throw new SkytoneReqEncodeException("GetPackagesReq orderid is empty.");
            }
            dataJson.put("orderID", this.orderId);
            // type is written as a number with no range check.
            dataJson.put("type", type);
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetPackages encode JSONException");
        }
        return encodeParam(dataJson.toString());
    }
}
