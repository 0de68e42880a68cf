/*
 * Builds a refund request for one order. The constructor stores the order id, shId and forceCancel
 * flag and sets two retries. encode checks both ids and then puts all three values into a JSON
 * object that the base class encodeParam turns into the request body.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款申请类
 *
 */
@VSimRequestType(reqType = 1)
public class ReFundReq extends VSimRequest {
    private final String orderId;
    private final String shId;
    private final int forceCancel;

    /**
     * 构造函数
     *
     * @param orderId     String
     * @param shId        String
     * @param forceCancel int
     */
    public ReFundReq(String orderId, String shId, int forceCancel) {
        super("refund");
        this.orderId = orderId;
        this.shId = shId;
        this.forceCancel = forceCancel;
        this.setRetryTimes(2);
    }

    @Override
    protected boolean isUatMandatory() {
        return true;
    }

    @Override
    public String encode()
            throws SkytoneResEncodeException,
            SkytoneReqEncodeException,
            SkytoneNetworkException,
            SkytoneBadWifiException {
        // Both ids must be non-empty, and this is checked before any JSON is built; if either is
        // null or empty, encoding stops with SkytoneReqEncodeException.
        if (StringUtils.isEmpty(orderId) || StringUtils.isEmpty(shId)) {
            throw new SkytoneReqEncodeException("orderId is empty in reFund");
        }

        try {
            JSONObject jo = new JSONObject();
            // The key is spelled "orderID", while shId and forceCancel keep their field names as
            // keys.
            jo.put("orderID", orderId);
            jo.put("shId", shId);
            // forceCancel is sent as the given int, with no range check here.
            jo.put("forceCancel", forceCancel);
            return super.encodeParam(jo.toString());
        } catch (JSONException exp) {
            // JSON errors become the same encode exception as the empty-id case.
            throw new SkytoneReqEncodeException("catch JSONException when ReFundReq encode.");
        }
    }
}
