/*
 * Builds the "querycoupondetail" request, encoded as version "2". Its body holds the campaign id
 * under the key "campaignID", and the JSON text goes through encodeParam.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 优惠卷详情查询
 */
@SuppressWarnings("unused")
@VSimRequestType(reqType = 1)
public class QueryCouponDetailReq extends BaseVSimRequest {

    private static final String TAG = "QueryCouponDetailReq";
    private final String campaignId; // 必填，活动Id

    public QueryCouponDetailReq(String campaignId) {
        super("querycoupondetail");
        this.campaignId = campaignId;
    }

    @Override
    protected String getVersion() {
        // Replaces the base class version string for this request only.
        return "2";
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        try {
            // The value is put without an emptiness check, so a null campaignId leaves the body as
            // "{}".
            reqBody.put("campaignID", campaignId);
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when QueryCouponDetailReq encode.");
        }

        return super.encodeParam(reqBody.toString());
    }
}
