/*
 * Builds the coupon detail query for one campaign. The constructor passes the request name to
 * VSimRequest, and encode wraps the campaign id in a JSON object that the base class encodeParam
 * turns into the request body.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询优惠券详情请求
 *
 */
@VSimRequestType(reqType = 1)
public class QueryCouponDetailReq extends VSimRequest {
    private final String campaignId;

    /**
     * 构造
     *
     * @param campaignId campaignID
     */
    public QueryCouponDetailReq(String campaignId) {
        super("querycoupondetail");
        this.campaignId = campaignId;
    }

    @Override
    public String encode()
            throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jo = new JSONObject();
        try {
            // The key is spelled "campaignID"; a null campaignId leaves the key out, since
            // JSONObject.put with null removes the mapping.
            jo.put("campaignID", campaignId);
        } catch (JSONException exp) {
            // JSON errors are rethrown as the request encoding exception, so callers handle a
            // single failure type.
            throw new SkytoneReqEncodeException("catch JSONException when QueryCouponDetailReq encode.");
        }
        return super.encodeParam(jo.toString());
    }
}
