/*
 * Builds the "getproduct" request, encoded as version "2". The constructor passes 3 to
 * setRetryTimes. encode writes the fields into a JSON object and passes its text to encodeParam,
 * and any JSONException becomes a SkytoneReqEncodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 获取商品详情的请求类
 */
@VSimRequestType(reqType = 3)
public class GetProductReq extends BaseVSimRequest {

    private final String pid; // required
    private final String channel; // 可选
    private final String campaignId; // 可选

    /**
     * pid is always sent; channel and campaignId are optional and added only when StringUtils3.isEmpty reports
     * them as not blank.
     */
    public GetProductReq(String pid, String channel, String campaignId) {
        super("getproduct");
        this.pid = pid;
        this.channel = channel;
        this.campaignId = campaignId;
        setRetryTimes(3);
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
            // pid is put without a check; with a null pid, JSONObject.put stores nothing and the
            // key is left out of the body.
            reqBody.put("pid", pid);
            if (!StringUtils3.isEmpty(channel)) {
                reqBody.put("channel", channel);

            }
            if (!StringUtils3.isEmpty(campaignId)) {
                // The body key is spelled "campaignID", although the field is campaignId.
                reqBody.put("campaignID", campaignId);
            }
            return super.encodeParam(reqBody.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when GetProductReq encode.");
        }
    }
}
